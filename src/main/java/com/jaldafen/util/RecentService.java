/*
 * Keeps a small SQLite store of recent search words and login records. Each public method takes an
 * already opened SQLiteDatabase and runs one statement or query on it. SQLiteException is logged
 * through prtMsg, not thrown. Every method closes that database in its finally block, so callers
 * must pass a freshly opened handle to each call. The recent_search table must exist, via
 * createRecentTable, before insertRecentValues or getRecentValues run, and the login table, via
 * createLoginTable, before the login methods.
 */
package com.jaldafen.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecentService {

	SQLiteDatabase sampleDB=null;
	/**
	 * Table name concatenated into every recent-search statement below; it is not a bind
	 * parameter.
	 */
	private final String GUJARATHI_TABLE_NAME = "recent_search";
	
	
	public void createRecentTable(SQLiteDatabase sampleDB){
		prtMsg("=====create recent search table()========");
		try {    
			 // IF NOT EXISTS leaves an existing table and its rows untouched on repeat calls;
			 // created_date has a default, but insertRecentValues always supplies its own text.
			 sampleDB.execSQL("CREATE TABLE IF NOT EXISTS "    
			         + GUJARATHI_TABLE_NAME                                                
			         + " (id INTEGER PRIMARY KEY autoincrement, recent_search_word VARCHAR,created_date datetime default current_timestamp, word_type VARCHAR);");    
			 
		} catch (SQLiteException e) {    
		    prtMsg("Could not create or Open the database");
		} finally {    
		    if (sampleDB != null)    
		        sampleDB.close();    
		}
		
	}
	public void createLoginTable(SQLiteDatabase sampleDB){
		prtMsg("=====create login table========");
		try {    
			 sampleDB.execSQL("CREATE TABLE IF NOT EXISTS "    
			         + "login"                                                
			         + " (id INTEGER PRIMARY KEY autoincrement, name VARCHAR,userid VARCHAR,emailid VARCHAR);");    
			 
		} catch (SQLiteException e) {    
		    prtMsg("Could not create or Open the database");
		} finally {    
		    if (sampleDB != null)    
		        sampleDB.close();    
		}
		
	}
	public void insertLoginValues(SQLiteDatabase sampleDB,String name,String userid,String emailid){
		prtMsg("=====insert Login Values()========");
	
		try {    
				
				String insertStr  = "INSERT or replace INTO login (name,userid,emailid) VALUES (?,?,?);";
			    // String.valueOf turns a null argument into the text "null" rather than SQL NULL,
			    // so nothing is stored as NULL here.
			    sampleDB.execSQL(insertStr, new Object[]{String.valueOf(name), String.valueOf(userid), String.valueOf(emailid)});	
			    
			
		} catch (SQLiteException e) {    
		    prtMsg("Could not Insert or Open the database");
		} finally 
		{    
		    if (sampleDB != null){
		    	
		        sampleDB.close();
		    }
		    	
		}
	}
	public void dropLoginTable(SQLiteDatabase sampleDB){
		prtMsg("=====drop login table========");
		
		try {    
				
				String insertStr  = "DROP table login;";
			    // Without IF EXISTS, dropping a missing table raises SQLiteException, which is
			    // only logged.
			    sampleDB.execSQL(insertStr);	
			    
			
		} catch (SQLiteException e) {    
		    prtMsg("Could not Insert or Open the database");
		} finally 
		{    
		    if (sampleDB != null){
		    	
		        sampleDB.close();
		    }
		    	
		}
	}
	public void insertRecentValues(SQLiteDatabase sampleDB,String searchWord,String word_type){
		prtMsg("=====insert recent values()========");
		
			// The timestamp text is built by hand: the date as yyyy:MM:dd, then hours, minutes and
			// seconds without zero padding, so a time of 9:05:07 is stored as 9:5:7.
			Date dt = new Date(); 
	         int hours = dt.getHours(); 
	         int minutes = dt.getMinutes(); 
	         int seconds = dt.getSeconds();
	         SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd");
	         String date=sdf.format(dt);
	         String curTime=date+" "+hours+":"+minutes+":"+seconds;
	         prtMsg("Date Time : "+curTime);
		try {    
			// This cursor only counts rows, over the whole table and every word type, to decide
			// whether to trim before inserting.
			Cursor c = sampleDB.rawQuery(
					"SELECT id, recent_search_word,word_type FROM " + GUJARATHI_TABLE_NAME + " ", null);
			
			String insertStr  = "INSERT INTO "+ GUJARATHI_TABLE_NAME+" (recent_search_word,created_date,word_type) VALUES (?,?,?);";
			Object[] insertArgs = new Object[]{String.valueOf(searchWord), curTime, String.valueOf(word_type)};
			prtMsg(" word : "+searchWord);
			
			String sqlDelete = "DELETE FROM "+ GUJARATHI_TABLE_NAME+ " WHERE id ='1';";
 
			// When exactly five rows exist, the row whose id is 1 is deleted first; any other
			// count, including more than five, goes straight to the insert.
			if ((c.getCount()) == 5) {
               sampleDB.execSQL(sqlDelete);
               sampleDB.execSQL(insertStr, insertArgs);
           } else {
              sampleDB.execSQL(insertStr, insertArgs);
           }
			
			
			 c.close();  // closing the cursor.
			
		} catch (SQLiteException e) {    
		    prtMsg("Could not Insert or Open the database");
		} finally 
		{    
		    if (sampleDB != null)    
		        sampleDB.close();    
		    prtMsg("============ Saved the Records Successfully=======");
		}
	}
	
	
	public List getRecentValues(SQLiteDatabase sampleDB,String word_type){
		prtMsg("=====getRecentValues()========");
		
			int id = 0;
			String recent_search_word = "";
			List recentResult = new ArrayList();
			
		try {    
			// Returns at most five words of the given type, highest id first; grouping by the word
			// collapses repeated searches into one entry.
			Cursor c = sampleDB.rawQuery(
					"SELECT id, recent_search_word,word_type FROM " + GUJARATHI_TABLE_NAME + " WHERE word_type=? group by recent_search_word order by id desc LIMIT 5", new String[]{String.valueOf(word_type)});
			
			if (c != null) {
	         	if (c.moveToFirst()) {
	         		do {
	         			id = c.getInt(c.getColumnIndex("id"));
	         			recent_search_word = c.getString(c.getColumnIndex("recent_search_word"));
	         			c.getInt(c.getColumnIndex("word_type"));
	         			recentResult.add(recent_search_word);
		         		} while (c.moveToNext());
	           }
	         }
			c.close();
			prtMsg(" Result : "+recentResult);
		} catch (SQLiteException e) {    
		    prtMsg("Could not retrive or Open the database");
		} finally 
		{    
		    if (sampleDB != null)    
		        sampleDB.close();    
		}
		// After an SQLiteException the list holds whatever was read before the failure, possibly
		// nothing.
		return recentResult;
	}
	
	public List getLoginValues(SQLiteDatabase sampleDB){
		prtMsg("=====getRecentValues()========");
		
			String userid="";
			List recentResult = new ArrayList();
			
		try {    
			// Collects the userid column of every login row into the returned list.
			Cursor c = sampleDB.rawQuery(
					"SELECT userid FROM login", null);
			
			if (c != null) {
	         	if (c.moveToFirst()) {
	         		do {
	         			userid = c.getString(c.getColumnIndex("userid"));
	         			prtMsg("============= : userId : "+userid);
	         			recentResult.add(userid);
		         		} while (c.moveToNext());
	           }
	         }
			c.close();
			prtMsg(" Result : "+recentResult);
		} catch (SQLiteException e) {    
		    prtMsg("Could not retrive or Open the database");
		} finally 
		{    
		    if (sampleDB != null)    
		        sampleDB.close();    
		}
		return recentResult;
	}
	
	
	/**
	 * All logging in this class goes to Log.i under one fixed tag.
	 */
	public void prtMsg(String str){
	    Log.i("----TopRecentActivity---", str);
	}
	
}
