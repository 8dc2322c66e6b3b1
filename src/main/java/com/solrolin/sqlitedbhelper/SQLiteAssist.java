package com.solrolin.sqlitedbhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class ini diturunkan dari SQLiteOpenHelper yang menyediakan beberapa 
 * method untuk memanage database
 * 
 */
@SuppressLint("SdCardPath")
public class SQLiteAssist extends SQLiteOpenHelper {

	private Context context;
	private SQLiteDatabase mSQLiteDatabase;
	private String dbpath;
	private String dbname;
	
	public SQLiteAssist(Context context, String DATABASE_NAME) {
		// Version is fixed at 1 and onUpgrade is empty, so a changed asset file never replaces a
		// database already on the device.
		super(context, DATABASE_NAME, null, 1);
		String strDbPath = "";
		// From API 17 the data directory comes from the application info. Older builds form the
		// path from the package name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			strDbPath = context.getApplicationInfo().dataDir + "/databases/";
		else
			strDbPath = "/data/data/" + context.getPackageName() + "/databases/";
		setDbPath(strDbPath);
		this.context = context;
		setDbName(DATABASE_NAME);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Method untuk mengembalikan nama database
	 * 
	 * @return String
	 */
	public String getDbName() {
		return dbname;
	}

	/**
	 * Method untuk mengatur nama database
	 * 
	 * @param String dbname
	 * @return SQLiteAssist
	 */
	public SQLiteAssist setDbName(String dbname) {
		this.dbname = dbname;
		return this;
	}

	/**
	 * Method untuk mengembalikan lokasi direktori database
	 * 
	 * @return String
	 */
	public String getDbPath() {
		return dbpath;
	}
	
	/**
	 * Method untuk mengatur lokasi direktori database
	 * 
	 * @param String dbpath
	 * @return SQLiteAssist
	 */
	public SQLiteAssist setDbPath(String dbpath) {
		this.dbpath = dbpath;
		return this;
	}

	/**
	 * Method untuk membuat database baru
	 */
	public void createDatabase() {
		boolean isDbExist = isDatabaseExist();

		if (!isDbExist) {
			// Opening through the helper first creates the databases directory and an empty file,
			// so the copy below has a place to write. Closing it lets the copy overwrite that
			// file.
			this.getReadableDatabase();
			this.close();
			try {
				copyDatabaseFile();
			} catch (IOException e) {
				throw new Error("Kesalahan dalam menyalin database");
			}
		}
	}

	/**
	 * Method untuk mengetahui apakah database sudah ada 
	 * 
	 * @return boolean
	 */
	private boolean isDatabaseExist() {
		File dbfile = new File(getDbPath() + getDbName());
		return dbfile.exists();
	}
	
	/**
	 * Method untuk menyalin database dari asset
	 * 
	 * @return void
	 */
	private void copyDatabaseFile() throws IOException {
		// The asset must have the same name as the database file.
		InputStream is = this.context.getAssets().open(getDbName());
		String outFileName = getDbPath() + getDbName();
		OutputStream os = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = is.read(buffer)) > 0) {
			os.write(buffer, 0, length);
		}
		os.flush();
		os.close();
		is.close();
	}

	/**
	 * Method untuk membuka database
	 * 
	 * @return boolean
	 */
	public boolean openDatabase() {
		String dbPath = getDbPath() + getDbName();
		mSQLiteDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
		if (mSQLiteDatabase != null)
			return true;
		else
			return false;
	}

	@Override
	public synchronized void close() {
		// The handle from openDatabase is separate from the helper's own, so both are closed here.
		if (mSQLiteDatabase != null)
			mSQLiteDatabase.close();
		super.close();
	}
}
