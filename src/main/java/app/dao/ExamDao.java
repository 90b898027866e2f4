/*
 * Reads and writes the Exam table through an Android SQLiteDatabase: it runs caller-supplied
 * delete statements and bulk-loads rows from a header-plus-rows string table inside one
 * transaction. It also maps query results to ExamModel objects, and getSubExamName builds its
 * lookup on top of queryExams. An instance either opens its own database through DatabaseHelper or
 * works on one handed in by the caller, and close releases the connection only in the first case.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:考试项目管理类
 */
public class ExamDao {
    public SQLiteDatabase db;
    public DatabaseHelper dbHelper;

    /**
     * Opens the database through a new DatabaseHelper, so this instance owns the connection and
     * close will release it.
     */
    public ExamDao(Context context) {
        this.dbHelper = new DatabaseHelper(context);
        this.db = this.dbHelper.getReadableDatabase();
    }

    /**
     * Borrows a database owned by the caller; dbHelper stays null, which makes close leave the
     * connection open.
     */
    public ExamDao(SQLiteDatabase db) {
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
     * A failure in execSQL is printed and swallowed. Logging happens only when
     * ExamConfig.logEnabled is set.
     */
    public void deleteRecords(String sql) {
        try {
            this.db.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ExamConfig.logEnabled)
            Log.i("ExamCoreData", "=====删除数据" + sql);

    }

    /**
     * Row 0 of listdata holds column names and every later row holds values; element 0 of every
     * array is skipped. With a header {x, s2_ExamCode, s4_ExamName} the statement becomes INSERT
     * INTO Exam ( s2_ExamCode,s4_ExamName ) VALUES(?,?). Fewer than two entries returns false
     * without touching the database; otherwise it returns true.
     */
    public boolean insertBatch(List<String[]> listdata) {
        boolean result = false;
        StringBuffer sb = new StringBuffer();
        StringBuffer sb1 = new StringBuffer();
        if (listdata.size() < 2)
            return result;
        sb.append(" INSERT INTO Exam ( ");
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
        // Each data row is bound by position to the header columns. A row whose execSQL throws is
        // printed and skipped, and the transaction is still marked successful, so the remaining
        // rows are committed.
        for (int i = 1; i < listdata.size(); i++) {
            List list = new ArrayList();
            for (int j = 1; j < listdata.get(i).length; j++) {
                list.add(listdata.get(i)[j]);
            }
            try {
                this.db.execSQL(sb.toString(), list.toArray());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        this.db.setTransactionSuccessful();
        this.db.endTransaction();
        if (ExamConfig.logEnabled)
            Log.i("ExamCoreData", "=====初始化。批量插入数据");

        return !result;
    }

    /**
     * The query must return the five columns read below. Any exception is printed and the rows
     * collected up to that point are returned, so a failed query gives an empty list.
     */
    public List<ExamModel> queryExams(String sql) {
        List<ExamModel> list = new ArrayList<ExamModel>();
        try {
            Cursor rawQuery = this.db.rawQuery(sql, null);
            while (rawQuery.moveToNext()) {
                ExamModel localExamModel = new ExamModel();
                localExamModel.setS1_Id(rawQuery.getInt(rawQuery
                        .getColumnIndex("s1_Id")));
                localExamModel.setS2_ExamCode(rawQuery.getString(rawQuery
                        .getColumnIndex("s2_ExamCode")));
                localExamModel.setS3_SubExamCode(rawQuery.getString(rawQuery
                        .getColumnIndex("s3_SubExamCode")));
                localExamModel.setS4_ExamName(rawQuery.getString(rawQuery
                        .getColumnIndex("s4_ExamName")));
                localExamModel.setS5_SubExamName(rawQuery.getString(rawQuery
                        .getColumnIndex("s5_SubExamName")));
                list.add(localExamModel);
            }
            rawQuery.close();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return list;
    }

    //根据subExamCode 查询SubExamName
    public String getSubExamName(String subExamCode) {
        // An empty code returns an empty name without querying, while null throws on equals; only
        // the first matching row's s5_SubExamName is used, and no match also yields an empty
        // string.
        if (subExamCode.equals(""))
            return "";
        String sql = "select * from Exam where " + ExamConfig.buildCodeFilter();
        sql = sql + " And s3_SubExamCode='" + subExamCode + "'";
        List<ExamModel> listdata = this.queryExams(sql);
        if (listdata.size() > 0)
            return listdata.get(0).s5_SubExamName;
        else
            return "";
    }

}
