package com.solrolin.sqlitedbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Class ini berfungsi sebagai kelas yang mengakses SQLiteAssist
 * dan mendefinisikan method-method DDL dan DML
 * 
 */
public class SQLiteAdapter {
	private SQLiteAssist mSQLiteAssist;
	private SQLiteDatabase mSQLiteDatabase;
	private Context context;
	
	public SQLiteAdapter(Context context, String dbname) {
		this.context = context;
		mSQLiteAssist = new SQLiteAssist(this.context, dbname);
	}

	/**
	 * Copying failures become an Error, so catching SQLException does not recover from them.
	 */
	public SQLiteAdapter createDatabaseFile() throws SQLException {
		try {
			mSQLiteAssist.createDatabase();
		} catch (SQLException ex) {
			throw new Error("Tidak dapat membuat database");
		}
		return this;
	}
	
	/**
	 * Method untuk membuka database
	 *  
	 * @return SQLiteAdapter
	 * @throws SQLException 
	 */
	public SQLiteAdapter open() throws SQLException {
		// The direct handle only opens or creates the file at the path and is closed at once. All
		// later queries use the helper's readable handle.
		try {
			mSQLiteAssist.openDatabase();
			mSQLiteAssist.close();
			mSQLiteDatabase = mSQLiteAssist.getReadableDatabase();
		} catch (SQLException ex) {
			throw ex;
		}
		return this;
	}
	
	/**
	 * Method untuk menutup database
	 */
	public void close() {
		mSQLiteAssist.close();
	}
	
	/**
	 * Method untuk mensekusi query yang dimasukkan dan mengembalikan hasilnya 
	 *  
	 * @param String sql_query
	 * @return Cursor 
	 */
	public Cursor getData(String sql_query) {
		try {
			Cursor cursor = mSQLiteDatabase.rawQuery(sql_query, null);
			// The cursor is already on its first row, so callers read that row without moving
			// first. On an empty result it is past the end.
			if (cursor != null) {
				cursor.moveToNext();
			}
			return cursor;
		} catch (SQLException ex) {
			throw ex;
		}
	}
	
	/**
	 * Method untuk memasukkan data ke dalam table tertentu
	 *  
	 * @param String table_name, ContentValues initial_values
	 * @return long st
	 */
	public long insertData(String table_name, 
			ContentValues initial_values) {
		mSQLiteDatabase.beginTransaction();
        // insert returns -1 instead of throwing when the row cannot be added.
        long st = mSQLiteDatabase.insert(table_name, null, initial_values);
        mSQLiteDatabase.setTransactionSuccessful();
        mSQLiteDatabase.endTransaction();
        return st;
	}
	
	/**
	 * Method untuk memasukkan data ke dalam table tertentu
	 *  
	 * @param String table_name, String null_column_hack, ContentValues initial_values
	 * @return long st
	 */
	public  long insertData(String table_name,
			String null_column_hack, ContentValues initial_values) {
		mSQLiteDatabase.beginTransaction();
		try {
			// insertOrThrow throws on failure, and the finally block then ends the transaction
			// without marking it successful.
			long st = mSQLiteDatabase.insertOrThrow(table_name, null_column_hack, initial_values);
			mSQLiteDatabase.setTransactionSuccessful();
			return st;
		} finally {
			mSQLiteDatabase.endTransaction();
		}
	}
	
	/**
	 * Method untuk memperbaharui data pada table tertentu
	 *  
	 * @param String table_name, String primary_key_name, String primary_key_value, ContentValues new_values
	 * @return long st
	 */
	public long updateData(String table_name, String primary_key_name, 
			String primary_key_value, ContentValues new_values) {
		mSQLiteDatabase.beginTransaction();
		// The key column name is joined into the clause as text, while the key value is bound as
		// an argument.
		String where = primary_key_name + " = ?";
		try {
			// Returns the number of rows changed, which is zero when no row has that key.
			long st = mSQLiteDatabase.update(table_name, new_values, where, new String[] { primary_key_value });
			mSQLiteDatabase.setTransactionSuccessful();
			return st;
		} finally {
			mSQLiteDatabase.endTransaction();
		}
	}
	
	/**
	 * Method untuk menghapus data dalam suatu table
	 *  
	 * @param String table_name, String primary_key_name, String primary_key_value
	 * @return long st
	 */
	public long deleteData(String table_name, String primary_key_name, 
			String primary_key_value) {
		mSQLiteDatabase.beginTransaction();
		String where = primary_key_name + " = ?";
		try {
			long st = mSQLiteDatabase.delete(table_name, where, new String[] { primary_key_value });
			mSQLiteDatabase.setTransactionSuccessful();
			return st;
		} finally {
			mSQLiteDatabase.endTransaction();
		}
	}
	
	/**
	 * Method untuk mensekusi suatu query sql DDL dan DML
	 *  
	 * @param String sql_query
	 */
	public void execQuery(String sql_query) {
		mSQLiteDatabase.execSQL(sql_query);
	}
	
	public SQLiteDatabase getSQLiteDatabase() {
		return mSQLiteDatabase;
	}
}
