/*
 * Maps rows of the answer-log table into LogQuestionModel objects and runs caller-written SQL
 * against one SQLiteDatabase. An instance either opens its own database through DatabaseHelper or
 * shares one passed in by the caller, and every method works on that single database field. Each
 * method catches and prints its own exceptions, so callers get 0, an empty list or nothing rather
 * than an error. close nulls the field, so later calls land in those catch blocks.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.LogQuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷题记录 数据库操作类(底层)<br>
 * 这是一个公共的方法类,使用者自行组织SQL语句和返回值
 */
public class LogQuestionCoreData {

    /**
     * Set only by the Context constructor; it stays null when the database is passed in.
     */
    public DatabaseHelper helper;
    public SQLiteDatabase database;

    public LogQuestionCoreData(Context context) {
        helper = new DatabaseHelper(context);
        database = helper.getReadableDatabase();// 获取数据库
    }

    /**
     * Shares a caller's database so one connection can serve several helpers; close here still
     * closes that shared object.
     */
    public LogQuestionCoreData(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 计算查询结果的行数
     */
    public int countRows(String sql) {
        // Stays 0 when the query fails, so a failed query and an empty result look the same;
        // otherwise the count covers the whole cursor, e.g. a SELECT returning 12 rows gives 12.
        int cnt = 0;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            cnt = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cnt;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (database != null) {
            database.close();
            // Nulling the field makes a second close a no-op.
            database = null;
        }
    }

    /**
     * 删除，使用SQL，业务逻辑封装到逻辑层去。
     *
     * @param sql
     */
    public void deleteBySql(String sql) {
        try {
            // execSQL accepts any non-query statement, so nothing here limits it to deletes.
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SQL is logged after the attempt, whether or not it succeeded.
        if (ExamConfig.logEnabled) {
            Log.i("LogQuestionCoreData", "=====删除数据" + sql);
        }
    }

    /**
     * 查询，使用SQL，业务逻辑封装到逻辑层去。
     *
     * @param sql
     * @return
     */
    public List<LogQuestionModel> queryLogQuestions(String sql) {
        List<LogQuestionModel> logQuestionModels = new ArrayList<LogQuestionModel>();
        LogQuestionModel logQuestionModel = null;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            // Each row must carry all seventeen named columns; if any read throws, the catch ends
            // the loop and the models already added are still returned.
            while (cursor.moveToNext()) {
                logQuestionModel = new LogQuestionModel();
                logQuestionModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                logQuestionModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                logQuestionModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                logQuestionModel.setS4_TopicCode(cursor.getString(cursor.getColumnIndex("s4_TopicCode")));
                logQuestionModel.setS5_QuestionId(cursor.getInt(cursor.getColumnIndex("s5_QuestionId")));
                logQuestionModel.setS6_MyOption(cursor.getString(cursor.getColumnIndex("s6_MyOption")));
                logQuestionModel.setS7_TopicRecordId(cursor.getInt(cursor.getColumnIndex("s7_TopicRecordId")));
                logQuestionModel.setS8_SectionNum(cursor.getInt(cursor.getColumnIndex("s8_SectionNum")));
                logQuestionModel.setS9_PaperSN(cursor.getInt(cursor.getColumnIndex("s9_PaperSN")));
                logQuestionModel.setS10_DoQuestMode(cursor.getString(cursor.getColumnIndex("s10_DoQuestMode")));
                logQuestionModel.setS11_CreateDate(cursor.getString(cursor.getColumnIndex("s11_CreateDate")));
                logQuestionModel.setS12_EndTime(cursor.getString(cursor.getColumnIndex("s12_EndTime")));
                logQuestionModel.setS13_CorrectOption(cursor.getString(cursor.getColumnIndex("s13_CorrectOption")));
                logQuestionModel.setS14_NumOfTotalQuests(cursor.getInt(cursor.getColumnIndex("s14_NumOfTotalQuests")));
                logQuestionModel.setS15_TotalQuests(cursor.getInt(cursor.getColumnIndex("s15_TotalQuests")));
                logQuestionModel.setS16_ExamPeriod(cursor.getString(cursor.getColumnIndex("s16_ExamPeriod")));
                logQuestionModel.setS17_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s17_ExamPaperTypeCode")));

                logQuestionModels.add(logQuestionModel);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logQuestionModels;
    }
}
