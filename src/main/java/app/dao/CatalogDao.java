/*
 * Stores and reads Catalog rows through a SQLite handle that is either opened here from a Context
 * or borrowed from the caller. insertBatch takes a header row of column names followed by data
 * rows, builds one parameterized INSERT and runs every data row inside one transaction.
 * queryCatalogs maps the rows of any caller-supplied SELECT into CatalogModel objects. close
 * releases the handle only when this object opened it itself.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.wisdom.models.tbmodel.CatalogModel;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class CatalogDao {
    /**
     * Null after close; any later call that uses it will fail.
     */
    public SQLiteDatabase database;
	public DatabaseHelper dbHelper;

	public CatalogDao(Context context){
		dbHelper = new DatabaseHelper(context);
		database = dbHelper.getReadableDatabase();
	}
	
	/**
	 * Borrows the caller's handle and leaves dbHelper null, which is how close knows not to close
	 * it.
	 */
	public CatalogDao(SQLiteDatabase db){
		database = db;
	}
	
	public void close(){
		// A borrowed handle belongs to the caller, so it is left open.
		if(dbHelper==null) return;

		if(database!=null){
			database.close();
			database = null;
		}
	}
	/**
	 * Runs any statement. A failure is printed and swallowed, so the caller cannot tell whether it
	 * succeeded, and the log line is written either way.
	 */
	public void executeSql(String str_sql){
		try {
			database.execSQL(str_sql);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(ExamConfig.logEnabled){
			Log.i("CatalogCoreData","=====删除数据"+str_sql );
		}

	}
	//初始化。批量插入数据
	public boolean insertBatch(List<String[]> lstQuestions){
		// Element 0 of the header and of every data row is skipped. Header {"x","A","B"} gives "
		// INSERT INTO Catalog ( A,B )  VALUES(?,?)", and row {"1","a","b"} binds "a","b".
		StringBuffer sqlInsert = new StringBuffer();
		StringBuffer sqlValues = new StringBuffer();
		// A list with no data row returns false and leaves the database untouched.
		if(lstQuestions.size()<2)
			return false;
		sqlInsert.append(" INSERT INTO Catalog ( ");
		for(int i= 1;i<lstQuestions.get(0).length;i++){
			if(i!=1){
				sqlInsert.append(",");
				sqlValues.append(",");
			}
			sqlInsert.append(lstQuestions.get(0)[i]);
			sqlValues.append("?");
		}
		sqlInsert.append(" ) ");
		sqlInsert.append(" VALUES(");
		sqlInsert.append(sqlValues);
		sqlInsert.append(")");
		database.beginTransaction();
		for(int i= 1;i<lstQuestions.size();i++){
			List<Object> para = new ArrayList<Object>();
			for(int j =1;j<lstQuestions.get(i).length;j++)
			{
				para.add(lstQuestions.get(i)[j]);
			}
			// A failing row is printed and skipped. The transaction is still marked successful, so
			// the other rows commit.
			try{
				database.execSQL(sqlInsert.toString(),para.toArray());
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();

		if(ExamConfig.logEnabled){
			Log.i("CatalogCoreData","=====初始化。批量插入数据" );
		}
		return true;
	}

	/**
	 * The SELECT must return the six columns read below. If an exception occurs, the rows mapped
	 * before it are returned.
	 */
	public List<CatalogModel> queryCatalogs(String sqlSelect)
    {
		List<CatalogModel> lstCatalogs=new ArrayList<CatalogModel>();
		try {
			Cursor cursor = database.rawQuery(sqlSelect, null);
			while(cursor.moveToNext()) {
				CatalogModel catalog = new CatalogModel();
				catalog.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				catalog.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
				catalog.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));

				catalog.setS4_SectionNum(cursor.getInt(cursor.getColumnIndex("s4_SectionNum")));
				catalog.setS5_ParentSectionNum(cursor.getInt(cursor.getColumnIndex("s5_ParentSectionNum")));
				catalog.setS6_SectionName(cursor.getString(cursor.getColumnIndex("s6_SectionName")));

				lstCatalogs.add(catalog);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return lstCatalogs;
    }
}
