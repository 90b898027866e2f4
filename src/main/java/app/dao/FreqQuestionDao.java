/*
 * Reads and writes the FreqQuestion table: it deletes rows with caller SQL, inserts one
 * FreqQuestionModel through ContentValues, and reads the s4_QuestionId column of a query into an
 * int array. Unlike close in the sibling DAOs, close here closes the database even when it was
 * passed in by the caller.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.FreqQuestionModel;

/**
 * Description:高频题数据访问类
 */
public class FreqQuestionDao {
	public SQLiteDatabase					db;
	public DatabaseHelper					dbHelper;

	public FreqQuestionDao(Context context) {
		this.dbHelper = new DatabaseHelper(context);
		this.db = dbHelper.getReadableDatabase();
	}

	public FreqQuestionDao(SQLiteDatabase db) {
		this.db = db;
	}

	public void close() {
		if (this.db != null) {
			this.db.close();
			this.db = null;
		}
	}

	/**
	 * Exceptions from execSQL are printed and swallowed; the statement is logged only when
	 * ExamConfig.logEnabled is set.
	 */
	public void deleteRecords(String sql) {
		try {
			db.execSQL(sql);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (ExamConfig.logEnabled)
			Log.i("FreqQuestionCoreData", "=====删除数据" + sql);
	}

	/**
	 * An empty model is logged and returns false. Otherwise the result is true unless the insert
	 * failed.
	 */
	public boolean insertFreqQuestion(FreqQuestionModel freqQuestionModel) {
		boolean result = false;
		if (freqQuestionModel.isEmpty()) {
			Log.e("FreqQuestionCoreData", "=====FreqQuestionCoreData->insertFreqQuestion 保存数据失败,参数 freqQuestionModel 为Empty");
			return result;
		}
		ContentValues cv = new ContentValues();
		cv.put("s2_ExamCode", freqQuestionModel.s2_ExamCode);
		cv.put("s3_SubExamCode", freqQuestionModel.s3_SubExamCode);
		cv.put("s4_QuestionId", freqQuestionModel.s4_QuestionId);
		cv.put("s5_CreateDate", freqQuestionModel.s5_CreateDate);
		cv.put("s6_HasPracticed", freqQuestionModel.s6_HasPracticed);
		cv.put("s7_Rate", freqQuestionModel.s7_Rate);
		try {
			// result holds failure, not success: SQLiteDatabase.insert returns -1 on failure and
			// an exception also sets it, so the final !result turns it into the success flag. The
			// log line below runs whether or not the insert worked.
			result = db.insert("FreqQuestion", null, cv) == -1;
		} catch (Exception ex) {
			ex.printStackTrace();
			result = true;
		}
		if (ExamConfig.logEnabled)
			Log.i("FreqQuestionCoreData", "=====插入一条数据到FreqQuestion表:" + freqQuestionModel.toString());
		return !result;
	}

	public int[] queryQuestionIds(String sql) {
		// If rawQuery throws, the caller receives this one-element array holding 0; otherwise the
		// array is sized to the cursor's row count and filled in row order.
		int[] ids = {	0 };
		try {
			Cursor cursor = this.db.rawQuery(sql, null);
			ids = new int[cursor.getCount()];
			int i = 0;
			while (cursor.moveToNext()) {
				ids[i] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
				i++;
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ids;
	}
}
