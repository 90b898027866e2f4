/*
 * Wraps a SQLite handle for the WrongQuestion table: it inserts rows built from a
 * WrongQuestionModel, runs caller-supplied SQL, counts result rows and collects s4_QuestionId
 * values. The handle comes either from a DatabaseHelper opened in the Context constructor or from
 * a caller, and close releases it. Every query method catches its exceptions and prints the stack
 * trace, so callers get default values rather than errors.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.WrongQuestionModel;

public class WrongQuestionDb {
    public DatabaseHelper dbHelper;
    /**
     * Set to null by close, so a second close does nothing.
     */
    public SQLiteDatabase database;

    public WrongQuestionDb (Context context) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
    }


    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Counts rows through the cursor's row count, so the select list of sql does not matter;
     * returns 0 when the query throws.
     */
    public int countRows(String sql){
        int rows = 0;
        try {
            Cursor cursor = database.rawQuery(sql,null);
            rows = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

    /**
     * Borrows an already open database; dbHelper stays null, and close still closes the borrowed
     * handle.
     */
    public WrongQuestionDb(SQLiteDatabase database){
        this.database = database;
    }


    public boolean insertWrongQuestion(WrongQuestionModel wrongQuestionModel) {
        if(wrongQuestionModel.isEmpty()) {
            Log.e("WrongQuestionCoreData", "=====WrongQuestionCoreData->insertWrongQuestion 保存数据失败,参数 wrongQuestionModel 为Empty");
            return false;
        }
        //开始组装第一条数据
        ContentValues cv = new ContentValues();
        // Only these four columns are written; any other WrongQuestion column is left for the
        // database to fill.
        cv.put("s2_ExamCode", wrongQuestionModel.s2_ExamCode);
        cv.put("s3_SubExamCode", wrongQuestionModel.s3_SubExamCode);
        cv.put("s4_QuestionId", wrongQuestionModel.s4_QuestionId);
        cv.put("s5_OperateDate", wrongQuestionModel.s5_OperateDate);
        //调用insert()方法插入数据
        try{
            database.insert("WrongQuestion",null,cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(ExamConfig.logEnabled) {
            Log.i("WrongQuestionCoreData", "=====插入一条数据到WrongQuestion表:" + wrongQuestionModel.toString());
        }
        return true;
    }

    //删除错题表中的题。执行 sql 语句
    public void execute(String sql) {
            // Errors from execSQL are printed and not rethrown, so the caller cannot tell whether
            // the statement ran; the log line below follows either way.
            try {
                database.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        if(ExamConfig.logEnabled) {
           Log.i("WrongQuestionCoreData", "=====删除数据" + sql);
        }
    }


    public int[] queryQuestionIds(String sql) {
        Cursor cursor = null;
        // This single 0 is returned only if rawQuery throws; a query with no rows returns a
        // zero-length array instead.
        int[] allQuestionIds=new int[1];
        allQuestionIds[0]=0;
        try {
            cursor = database.rawQuery(sql,null);
            allQuestionIds=new int[cursor.getCount()];
            int i=0;
            while (cursor.moveToNext()) {
                // sql must select a column named s4_QuestionId, since each value is looked up by
                // that name.
                allQuestionIds[i]=cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                i++;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allQuestionIds;
    }



}
