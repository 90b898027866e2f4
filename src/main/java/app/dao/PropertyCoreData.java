/*
 * Reads property key/value rows from the Property table through caller-written SQL, inserts one
 * PropertyModel at a time, and runs other statements on the same database. The database is opened
 * through DatabaseHelper in the only constructor. Queries and statements print and swallow their
 * errors, while the insert reports success through its return value.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;
import app.util.SqlBuilder;

import com.selsavik.wisdom.models.tbmodel.PropertyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性 数据库操作类(底层)<br>
 * 这是一个公共的方法类,使用者自行组织SQL语句和返回值
 */
public class PropertyCoreData {

    public DatabaseHelper helper;
    public SQLiteDatabase database;

    public PropertyCoreData(Context context) {
        helper = new DatabaseHelper(context);
        database = helper.getReadableDatabase();// 获取数据库
    }

    /**
     * 查询记录。<br> 使用SQL,业务逻辑封装到逻辑层去。<br> 提供源始结果集,使用者自行处理
     *
     * @param sql
     * @return
     */
    public List<PropertyModel> queryProperties(String sql) {
        List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
        PropertyModel propertyModel = null;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            // Five columns are read by name per row; a read that throws ends the loop and the rows
            // already added are returned.
            while (cursor.moveToNext()) {
                propertyModel = new PropertyModel();
                propertyModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                propertyModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                propertyModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                propertyModel.setS4_propKey(cursor.getString(cursor.getColumnIndex("s4_propKey")));
                propertyModel.setS5_propValue(cursor.getString(cursor.getColumnIndex("s5_propValue")));

                propertyModels.add(propertyModel);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propertyModels;
    }


    /**
     * 插入一条属性记录<br>
     */
    public boolean insertProperty(PropertyModel propertyModel) {
        // An empty model is rejected before the database is touched, with an error log and false.
        if (propertyModel.isEmpty()) {
            Log.e("PropertyCoreData", "=====PropertyCoreData->insertProperty 保存数据失败,参数 propertyModel 为Empty");
            return false;
        }

        // s1_Id is not put, so the row id is left to the database; only the four data columns are
        // written.
        ContentValues contentValues = new ContentValues();
        contentValues.put("s2_ExamCode", propertyModel.s2_ExamCode);
        contentValues.put("s3_SubExamCode", propertyModel.s3_SubExamCode);
        contentValues.put("s4_propKey", propertyModel.s4_propKey);
        contentValues.put("s5_propValue", propertyModel.s5_propValue);

        // An insert error is printed, and the method returns false.
        long rowId = -1;
        try {
            rowId = database.insert("Property", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The insert is logged even when it failed, since its result is checked only afterwards.
        if (ExamConfig.logEnabled) {
            Log.i("PropertyCoreData", SqlBuilder.create("=====插入一条数据到Property表:")
                    .append(propertyModel.toString())
                    .toString());
        }

        // SQLiteDatabase.insert returns -1 on error, and rowId also stays -1 if insert threw, so
        // both cases give false.
        return rowId != -1;
    }


    /**
     * Runs any non-query statement; errors are printed and nothing is returned, so the caller
     * cannot tell whether it ran.
     */
    public void execSql(String sql) {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
