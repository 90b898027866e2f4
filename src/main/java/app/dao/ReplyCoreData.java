/*
 * Reads reply rows into ReplyModel objects through caller-written SQL and runs delete statements,
 * on a database opened through DatabaseHelper or handed in by the caller. Both methods print and
 * swallow exceptions, so a failed query returns an empty or partial list and a failed delete goes
 * unreported.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.ReplyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答 数据库操作类(底层)
 */
public class ReplyCoreData {

    /**
     * Set only by the Context constructor; null when the database is shared.
     */
    public DatabaseHelper helper;
    public SQLiteDatabase database;

    public ReplyCoreData(Context context) {
        helper = new DatabaseHelper(context);
        database = helper.getReadableDatabase();// 获取数据库
    }

    public ReplyCoreData(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 删除，使用SQL，业务逻辑封装到逻辑层去。
     *
     * @param sql
     */
    public void deleteBySql(String sql) {
        // execSQL runs any non-query statement, and the SQL is logged afterwards whether or not it
        // succeeded.
        try{
            database.execSQL(sql);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (ExamConfig.logEnabled) {
            Log.i("ReplyCoreData", "=====删除数据" + sql);
        }
    }

    /**
     * 查询，使用SQL，业务逻辑封装到逻辑层去。
     */
    public List<ReplyModel> queryReplies(String sql) {
        // The list is created before the try, so even a failed query returns a non-null list.
        List<ReplyModel> replyModels = new ArrayList<ReplyModel>();
        ReplyModel replyModel = null;
        try{
            Cursor cursor = database.rawQuery(sql, null);
            // Seven columns are read by name per row; a read that throws ends the loop and the
            // rows already added are returned.
            while (cursor.moveToNext()) {

                replyModel = new ReplyModel();
                replyModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                replyModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                replyModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                replyModel.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
                replyModel.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
                replyModel.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
                replyModel.setS7_Content(cursor.getString(cursor.getColumnIndex("s7_Content")));
                replyModels.add(replyModel);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return replyModels;
    }
}
