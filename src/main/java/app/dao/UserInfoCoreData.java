/*
 * Reads user rows into UserInfoModel objects through caller-written SQL and empties the UserInfo
 * table, using a database opened through DatabaseHelper or passed in by the caller. Errors are
 * printed and swallowed, so a failed query returns an empty or partial list and a failed delete
 * goes unnoticed.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息 数据库操作类(底层)
 */
public class UserInfoCoreData {

    public DatabaseHelper helper;
    public SQLiteDatabase database;

    public UserInfoCoreData(Context context) {
        helper = new DatabaseHelper(context);
        database = helper.getReadableDatabase();// 获取数据库
    }

    public UserInfoCoreData(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 查询，使用SQL，业务逻辑封装到逻辑层去。
     */
    public List<UserInfoModel> queryUserInfos(String sql) {
        // Created before the try, so the caller gets a non-null list even when the query fails.
        List<UserInfoModel> userInfos = new ArrayList<UserInfoModel>();
        UserInfoModel userInfoModel = null;
        try{
            Cursor cursor = database.rawQuery(sql, null);
            // Eight columns are read by name per row; a throwing read ends the loop and keeps the
            // rows already added.
            while (cursor.moveToNext()) {
                userInfoModel = new UserInfoModel();
                userInfoModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                userInfoModel.setS2_UserCode(cursor.getString(cursor.getColumnIndex("s2_UserCode")));
                userInfoModel.setS3_Phone(cursor.getString(cursor.getColumnIndex("s3_Phone")));
                userInfoModel.setS4_UserName(cursor.getString(cursor.getColumnIndex("s4_UserName")));
                userInfoModel.setS5_Password(cursor.getString(cursor.getColumnIndex("s5_Password")));
                userInfoModel.setS6_Email(cursor.getString(cursor.getColumnIndex("s6_Email")));
                userInfoModel.setS7_RegisterDate(cursor.getString(cursor.getColumnIndex("s7_RegisterDate")));
                userInfoModel.setS8_LoginDate(cursor.getString(cursor.getColumnIndex("s8_LoginDate")));
                userInfos.add(userInfoModel);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return userInfos;
    }


    /**
     * 删除所有
     */
    public void deleteAll(){
        try{
            // Removes every row, with no WHERE clause; unlike the other classes' deletes, the
            // statement is fixed here.
            database.execSQL("delete from UserInfo");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Logged after the attempt, whether or not the delete succeeded.
        if (ExamConfig.logEnabled) {
            Log.i("UserInfoCoreData", "=====删除UserInfo所有数据");
        }
    }
}
