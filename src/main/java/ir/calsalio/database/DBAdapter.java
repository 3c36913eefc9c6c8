/*
 * Stores Sms records in one SQLite table and reads them back as lists. A nested SQLiteOpenHelper
 * creates the table on first use and drops and recreates it when the version changes. Every query
 * method passes its cursor to one shared converter that builds the list. Callers must call open()
 * before any query or update, because db is assigned only there, and close() when done.
 */
package ir.calsalio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
	
	public static final String KEY_ID = "id";
	public static final String KEY_SMS = "sms";
	public static final String KEY_SUB = "sub";
	public static final String KEY_FAV = "fav";
	public static final String KEY_EXTRA = "extera";
	/**
	 * cursorToList looks up each column by name, so the order of this projection does not affect
	 * how rows are read.
	 */
	String[] allColumns ={KEY_ID,KEY_SMS,KEY_SUB,KEY_FAV,KEY_EXTRA};
	public static final String TAG = "SMSBook Sample";

	public static final String DATABASE_TABLE = "data";
	public static final String DATABASE_NAME = "smsdb";
	/**
	 * Raising this number makes the next open call onUpgrade, which drops the table, so every
	 * stored row is lost.
	 */
	public static final int DATABASE_VERSION = 3;

	/**
	 * fav defaults to 0; findFAVContacts selects only rows whose fav is 1.
	 */
	static final String CREATE_TABLE =
			"CREATE  TABLE "+DATABASE_TABLE+" (id INTEGER PRIMARY KEY  NOT NULL , sms TEXT, sub CHAR NOT NULL  DEFAULT \u0645\u062a\u0641\u0631\u0642\u0647,"
			+" fav INTEGER NOT NULL  DEFAULT 0, extera TEXT)";

	final Context context;
	DatabaseHelper  DBHelper;
	SQLiteDatabase db;

	public DBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}      

	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			try {
				// Runs when the database file is first created, and again from onUpgrade right
				// after the drop.
				db.execSQL(CREATE_TABLE);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG, "Upgrading database from version " + oldVersion 
					+ " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}    

	//---opens the database---
	public DBAdapter open() throws SQLException 
	{
		// Until this runs, db is null and every query or update method would fail on it.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	//---closes the database---    
	public void close() 
	{
		// Closing the helper also closes the database it opened, so open() is needed again before
		// further queries.
		DBHelper.close();
	}

	
	public List<Sms> getAllContacts() 
	{
		Cursor cursor = db.query(DATABASE_TABLE, allColumns, null, null, null, null, null);
		return cursorToList(cursor);
	}

	private List<Sms> cursorToList(Cursor cursor) {
		List<Sms>nams = new ArrayList<>();
		// Both branches close the cursor before returning; an empty result gives an empty list,
		// never null.
		if(cursor.getCount()>0){
			    // A fresh cursor sits before the first row, so the first moveToNext lands on row
			    // 0.
			    while (cursor.moveToNext()){
			    	Sms nam = new Sms();			    	
			    	nam.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
					nam.setSms(cursor.getString(cursor.getColumnIndex(KEY_SMS)));
					nam.setSub(cursor.getString(cursor.getColumnIndex(KEY_SUB)));
					nam.setFav(cursor.getInt(cursor.getColumnIndex(KEY_FAV)));
					nam.setExtera(cursor.getString(cursor.getColumnIndex(KEY_EXTRA)));
					nams.add(nam);
					
				} 
			cursor.close();
		return nams;
		}else{
			cursor.close();
			return nams;
		}
	}

	
	/**
	 * Builds a distinct query on the id and returns the first row of the converted list.
	 */
	public Sms getContact(int id) throws SQLException 
	{
		List<Sms>nams= new ArrayList<Sms>();
		Cursor cursor =db.query(true, DATABASE_TABLE, allColumns, KEY_ID + " == '" + id + "'", null,
			         null, null, null,null);
		Sms nam = new Sms();
		if (cursor != null) {
			nams = cursorToList(cursor);
		}		
		Log.i(TAG,nam.getSms()+",database");
		return nams.get(0);
	}

	/**
	 * The pattern goes to LIKE unchanged, so the caller supplies any wildcards; for example,
	 * "%hi%" on the sms column matches every text containing "hi".
	 */
	public List<Sms>findContacts(String pattern,String column) throws SQLException 
	{
		// the search value is bound as an argument; only the column name is concatenated
		Cursor cursor = db.query(true, DATABASE_TABLE, allColumns, column +" LIKE ?", new String[]{String.valueOf(pattern)},
				null, null, null, null);
		return cursorToList(cursor);
	}
	
	public List<Sms>findFAVContacts() throws SQLException 
	{
		Cursor cursor = db.query(true, DATABASE_TABLE, allColumns, KEY_FAV +" == 1", null,
				null, null, null, null);
		return cursorToList(cursor);
	}
	
	

	public boolean updateContact(Sms up_nam) 
	{
		ContentValues args = new ContentValues();
		args.put(KEY_ID, up_nam.getId());
		args.put(KEY_SMS, up_nam.getSms());
		args.put(KEY_SUB, up_nam.getSub());
		args.put(KEY_FAV, up_nam.getFav());
		args.put(KEY_EXTRA, up_nam.getExtera());
		// KEY_ID is rewritten with its own value; since id is the primary key, at most one row
		// changes, and the method returns true only if one did.
		return db.update(DATABASE_TABLE, args, KEY_ID + "=" + up_nam.getId(), null) > 0;
	}


}
