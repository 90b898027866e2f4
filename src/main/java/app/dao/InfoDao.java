/*
 * Reads and writes the Info table: it runs caller-supplied delete statements, bulk-loads rows from
 * a header-plus-rows string table in one transaction, and maps query results to InfoModel objects.
 * A connection opened through DatabaseHelper is owned and closed by close; a database passed to
 * the constructor is left open.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.InfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:资讯数据访问类
 */
public class InfoDao {
	public SQLiteDatabase					db;
	public DatabaseHelper						dbHelper;

	public InfoDao(Context context) {
		this.dbHelper = new DatabaseHelper(context);
		this.db = dbHelper.getReadableDatabase();
	}

	public InfoDao(SQLiteDatabase db) {
		this.db = db;
	}

	public void close() {
		if (this.dbHelper == null)
			return;
		if (this.db != null) {
			this.db.close();
			this.db = null;
		}
	}

	/**
	 * A failure in execSQL is printed and swallowed. The statement is logged only when
	 * ExamConfig.logEnabled is set.
	 */
	public void deleteRecords(String sql) {
		try {
			this.db.execSQL(sql);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (ExamConfig.logEnabled)
			Log.i("InfoCoreData", "=====删除数据" + sql);
	}

	/**
	 * listdata[0] supplies the column names and each later entry the values, with index 0 of every
	 * array unused, producing INSERT INTO Info ( c1,c2,... ) VALUES(?,?,...) with one placeholder
	 * per header column. Returns false when there are fewer than two entries, and true otherwise.
	 */
	public boolean insertBatch(List<String[]> listdata) {
		boolean result = false;
		StringBuffer sb = new StringBuffer();
		StringBuffer sb1 = new StringBuffer();
		if (listdata.size() < 2)
			return result;
		sb.append(" INSERT INTO Info ( ");
		for (int i = 1; i < listdata.get(0).length; i++) {
			if (i != 1) {
				sb.append(",");
				sb1.append(",");
			}
			sb.append(listdata.get(0)[i]);
			sb1.append("?");
		}
		sb.append(" ) ");
		sb.append(" VALUES(");
		sb.append(sb1);
		sb.append(")");
		//开始执行事务
		this.db.beginTransaction();
		for (int i = 1; i < listdata.size(); i++) {
			List list = new ArrayList();
			for (int j = 1; j < listdata.get(i).length; j++) {
				list.add(listdata.get(i)[j]);
			}
			// A row that throws is printed and skipped; setTransactionSuccessful still runs
			// afterwards, so the other rows are committed.
			try {
				this.db.execSQL(sb.toString(), list.toArray());
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		this.db.setTransactionSuccessful();
		this.db.endTransaction();
		if (ExamConfig.logEnabled)
			Log.i("InfoCoreData", "=====初始化。批量插入数据");
		return !result;
	}

	/**
	 * The query must return all fourteen columns read below; s1_Id and s12_Visit are read as
	 * integers and the rest as strings. Any exception is printed and the list built so far is
	 * returned.
	 */
	public List<InfoModel> queryInfos(String sql) {
		List<InfoModel> list = new ArrayList<InfoModel>();
		try {
			Cursor rawQuery = this.db.rawQuery(sql, null);
			while (rawQuery.moveToNext()) {
				InfoModel model = new InfoModel();
				model.setS1_Id(rawQuery.getInt(rawQuery.getColumnIndex("s1_Id")));
				model.setS2_CellType(rawQuery.getString(rawQuery.getColumnIndex("s2_CellType")));
				model.setS3_Func(rawQuery.getString(rawQuery.getColumnIndex("s3_Func")));
				model.setS4_Title(rawQuery.getString(rawQuery.getColumnIndex("s4_Title")));
				model.setS5_Detail(rawQuery.getString(rawQuery.getColumnIndex("s5_Detail")));
				model.setS6_Content(rawQuery.getString(rawQuery.getColumnIndex("s6_Content")));
				model.setS7_Url(rawQuery.getString(rawQuery.getColumnIndex("s7_Url")));
				model.setS8_Image1(rawQuery.getString(rawQuery.getColumnIndex("s8_Image1")));
				model.setS9_Image2(rawQuery.getString(rawQuery.getColumnIndex("s9_Image2")));
				model.setS10_Image3(rawQuery.getString(rawQuery.getColumnIndex("s10_Image3")));
				model.setS11_Date(rawQuery.getString(rawQuery.getColumnIndex("s11_Date")));
				model.setS12_Visit(rawQuery.getInt(rawQuery.getColumnIndex("s12_Visit")));
				model.setS2_ExamCode(rawQuery.getString(rawQuery.getColumnIndex("s2_ExamCode")));
				model.setS3_SubExamCode(rawQuery.getString(rawQuery.getColumnIndex("s3_SubExamCode")));
				list.add(model);
			}
			rawQuery.close();
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return list;
	}
}
