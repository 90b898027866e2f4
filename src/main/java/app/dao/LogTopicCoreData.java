/*
 * Runs caller-written SQL statements on a database supplied by the caller, printing failures and
 * logging each statement when ExamConfig.logEnabled is set.
 */
package app.dao;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;

/**
 * 错题记录表 数据库操作类(底层)<br>
 * 这是一个公共的方法类,使用者自行组织SQL语句和返回值
 */
public class LogTopicCoreData {

    public SQLiteDatabase database;

    public LogTopicCoreData(SQLiteDatabase database) {
        // Holds no helper and has no close, so the caller owns the connection.
        this.database = database;
    }

    /**
     * 删除，使用SQL，业务逻辑封装到逻辑层去。
     *
     * @param sql
     */
    public void deleteBySql(String sql) {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ExamConfig.logEnabled) {
            Log.i("LogTopicCoreData", "=====删除数据" + sql);
        }
    }
}
