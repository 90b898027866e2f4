/*
 * Opens or borrows a SQLite handle for collected-question data. It runs arbitrary statements with
 * errors swallowed, and returns the s4_QuestionId column of a caller's SELECT as an int array.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

public class CollectDao {
	public SQLiteDatabase database;
	public DatabaseHelper dbHelper;

	public CollectDao(Context context){
		dbHelper = new DatabaseHelper(context);
		database = dbHelper.getReadableDatabase();
	}

	public CollectDao(SQLiteDatabase db){
		database = db;
	}

	/**
	 * Unlike the DAOs that check dbHelper, this closes the handle even when the caller passed it
	 * in.
	 */
	public void close(){
		if(database!=null){
			database.close();
			database = null;
		}
	}
	public void executeSql(String str_sql){
		try {
			database.execSQL(str_sql);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(ExamConfig.logEnabled){
			Log.i("CollectCoreData","=====删除数据"+str_sql );
		}

	}

	public int[] queryQuestionIds(String sqlSelect)
	{
		// If the query fails before the array is resized, the result is the one-element array {0},
		// so a lone 0 can mean failure rather than a real id.
		int []arrQuestionIds= new int[]{0};
		try {
			Cursor cursor = database.rawQuery(sqlSelect, null);
			// The array is sized from the row count before any row is read, so it always fits
			// every row.
			arrQuestionIds = new int[cursor.getCount()];
			int i=0;
			while(cursor.moveToNext()) {
				arrQuestionIds[i++] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return arrQuestionIds;
	}

}
