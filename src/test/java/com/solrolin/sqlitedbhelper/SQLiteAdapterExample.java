package com.solrolin.sqlitedbhelper;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Contoh pemakaian SQLiteAdapter oleh sebuah aplikasi yang membawa buku.db di asetnya.
 * Robolectric berperan sebagai aplikasi Android dan perangkatnya.
 * Jalankan dengan: mvn -q test -Dtest=SQLiteAdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class SQLiteAdapterExample {

	@Test
	public void main() {
		// createDatabaseFile copies buku.db from the assets only when the database file is
		// missing, so it must run before open.
		SQLiteAdapter adapter = new SQLiteAdapter(RuntimeEnvironment.getApplication(), "buku.db")
				.createDatabaseFile().open();
		cetak(adapter, "Isi awal buku.db:");

		ContentValues values = new ContentValues();
		values.put("judul", "Cantik Itu Luka");
		adapter.insertData("buku", values);
		// The same values object is reused; put replaces the earlier title.
		values.put("judul", "Anak Semua Bangsa");
		adapter.updateData("buku", "id", "2", values);
		adapter.deleteData("buku", "id", "1");
		adapter.execQuery("UPDATE buku SET judul = upper(judul) WHERE id = 3");
		cetak(adapter, "Setelah insert, update id 2, delete id 1 dan execQuery:");
		adapter.close();
	}

	/**
	 * Method untuk mencetak semua baris table buku
	 */
	private static void cetak(SQLiteAdapter adapter, String judul) {
		System.out.println(judul);
		Cursor cursor = adapter.getData("SELECT id, judul FROM buku ORDER BY id");
		// There is no moveToFirst here because getData returns the cursor already on its first
		// row.
		for (; !cursor.isAfterLast(); cursor.moveToNext())
			System.out.println("  " + cursor.getLong(0) + ": " + cursor.getString(1));
		cursor.close();
	}
}
