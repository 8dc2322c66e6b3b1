/*
 * Tests SQLiteAdapter against buku.db copied from the app's assets, which the assertions expect to
 * hold three rows ordered by id, starting with "Laskar Pelangi". Each test opens an adapter
 * through buka and checks return values and row counts through jumlah. The failure cases also
 * check that no transaction stays open after an SQLException.
 */
package com.solrolin.sqlitedbhelper;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Test setiap pekerjaan SQLiteAdapter dengan database buku.db dari aset
 */
@RunWith(RobolectricTestRunner.class)
public class SQLiteAdapterTest {
	private final Context mContext = RuntimeEnvironment.getApplication();

	/**
	 * Copies the asset only when no database file exists yet, so a reopened adapter sees earlier
	 * writes, as openDanCloseMenyimpanData relies on.
	 */
	private SQLiteAdapter buka() {
		return new SQLiteAdapter(mContext, "buku.db").createDatabaseFile().open();
	}

	private static ContentValues judul(String judul) {
		ContentValues values = new ContentValues();
		values.put("judul", judul);
		return values;
	}

	/**
	 * Reads column 0 with no move call, which relies on getData returning a cursor already on its
	 * first row. Passing "1" as the condition counts every row.
	 */
	private static int jumlah(SQLiteAdapter adapter, String where) {
		return adapter.getData("SELECT COUNT(*) FROM buku WHERE " + where).getInt(0);
	}

	@Test
	public void createDatabaseFileMenyalinAsetSekaliSaja() throws Exception {
		new SQLiteAdapter(mContext, "buku.db").createDatabaseFile();
		File file = mContext.getDatabasePath("buku.db");
		assertArrayEquals(Files.readAllBytes(file.toPath()), mContext.getAssets().open("buku.db").readAllBytes());

		// Overwriting the copy with three bytes and calling createDatabaseFile again shows that an
		// existing file is left untouched.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		new SQLiteAdapter(mContext, "buku.db").createDatabaseFile();
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(file.toPath()));

		// A missing asset surfaces as an Error, not as a checked exception.
		try {
			new SQLiteAdapter(mContext, "tidakada.db").createDatabaseFile();
			fail();
		} catch (Error e) {
			assertEquals("Kesalahan dalam menyalin database", e.getMessage());
		}
	}

	@Test
	public void openDanCloseMenyimpanData() {
		SQLiteAdapter adapter = buka();
		assertTrue(adapter.getSQLiteDatabase().isOpen());
		adapter.insertData("buku", judul("Cantik Itu Luka"));
		adapter.close();
		assertFalse(adapter.getSQLiteDatabase().isOpen());

		// A fresh adapter on the same file still finds the row, so close kept the data.
		assertEquals(1, jumlah(buka(), "judul = 'Cantik Itu Luka'"));
	}

	@Test
	public void getDataBeradaPadaBarisPertama() {
		Cursor cursor = buka().getData("SELECT judul FROM buku ORDER BY id");
		assertEquals("Laskar Pelangi", cursor.getString(0));
		assertEquals(3, cursor.getCount());
	}

	@Test
	public void insertData() {
		SQLiteAdapter adapter = buka();
		// The new row gets id 4 after the three asset rows. Inserting "Bumi Manusia", a title
		// already in the asset, is expected to return -1.
		assertEquals(4, adapter.insertData("buku", judul("Cantik Itu Luka")));
		assertEquals(-1, adapter.insertData("buku", judul("Bumi Manusia")));
		assertEquals(4, jumlah(adapter, "1"));
		try {
			// The three-argument overload throws instead of returning -1 and adds no row.
			adapter.insertData("buku", null, judul("Bumi Manusia"));
			fail();
		} catch (SQLException e) {
			assertFalse(adapter.getSQLiteDatabase().inTransaction());
			assertEquals(4, jumlah(adapter, "1"));
		}
	}

	@Test
	public void updateDataHanyaBarisKunci() {
		SQLiteAdapter adapter = buka();
		assertEquals(1, adapter.updateData("buku", "id", "2", judul("Anak Semua Bangsa")));
		assertEquals(1, jumlah(adapter, "id = 2 AND judul = 'Anak Semua Bangsa'"));
		assertEquals(1, jumlah(adapter, "id = 1 AND judul = 'Laskar Pelangi'"));
		// The key column can be any column, here a title instead of an id.
		assertEquals(1, adapter.updateData("buku", "judul", "Ronggeng Dukuh Paruk", judul("Gadis Pantai")));
		assertEquals(1, jumlah(adapter, "judul = 'Gadis Pantai'"));
		try {
			adapter.updateData("buku", "tidakada", "1", judul("Gadis Pantai"));
			fail();
		} catch (SQLException e) {
			assertFalse(adapter.getSQLiteDatabase().inTransaction());
		}
	}

	@Test
	public void deleteDataHanyaBarisKunci() {
		SQLiteAdapter adapter = buka();
		assertEquals(1, adapter.deleteData("buku", "id", "1"));
		assertEquals(0, jumlah(adapter, "id = 1"));
		// Deleting id 1 leaves two of the three asset rows.
		assertEquals(2, jumlah(adapter, "1"));
		assertEquals(1, adapter.deleteData("buku", "judul", "Bumi Manusia"));
		assertEquals(1, jumlah(adapter, "1"));
		try {
			adapter.deleteData("buku", "tidakada", "1");
			fail();
		} catch (SQLException e) {
			assertFalse(adapter.getSQLiteDatabase().inTransaction());
		}
	}

	@Test
	public void execQueryMenjalankanDdlDanDml() {
		SQLiteAdapter adapter = buka();
		adapter.execQuery("CREATE TABLE penulis (id INTEGER PRIMARY KEY, nama TEXT)");
		adapter.execQuery("INSERT INTO penulis (nama) VALUES ('Andrea Hirata')");
		assertEquals("Andrea Hirata", adapter.getData("SELECT nama FROM penulis").getString(0));
	}
}
