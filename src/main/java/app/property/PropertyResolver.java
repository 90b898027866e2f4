/*
 * Keeps numeric values in the Property table through PropertyCoreData, with a new PropertyCoreData
 * opened on each call. The caller's where condition is concatenated unchanged into both the select
 * and the update, and the key has its quotes doubled. New rows carry the current exam and sub-exam
 * codes from ExamConfig. Existing values grow from the current user's login date.
 */
package app.property;

import app.util.DateUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.PropertyCoreData;

import com.selsavik.wisdom.models.tbmodel.PropertyModel;
import com.selsavik.wisdom.models.tbmodel.UserInfoModel;

import java.util.List;
import java.util.Random;

public class PropertyResolver {
    public Context context;
    public PropertyCoreData db;

    /**
     * 查询property表中的属性值；不存在时插入随机的初始值，存在时按登录天数累加后更新。
     */
    public String resolveProperty(String where, String propKey, int min, int max) {
        db = new PropertyCoreData(context);
        // 转义单引号，避免属性名破坏SQL语句
        String safeKey = propKey == null ? null : propKey.replace("'", "''");
        String sql = "select * from Property where " + where +
                " AND s4_propKey='" + safeKey + "'";
        List<PropertyModel> properties = db.queryProperties(sql);
        int num;
        if(properties.size()==0){
            // The result is inclusive of both ends. For example, min 100 and max 200 give
            // nextInt(101), a value from 0 to 100, plus 100, so 100..200. max must be at least
            // min, or nextInt receives a non-positive bound and throws.
            num = new Random().nextInt(max + 1 - min) + min;
            PropertyModel p_model = new PropertyModel(1, ExamConfig.currentExam.s2_ExamCode,
                    ExamConfig.currentExam.s3_SubExamCode, propKey,
                    String.valueOf(num));
            db.insertProperty(p_model);
        } else {
            // Only the first matching row is used, and its stored value must parse as an int.
            num = Integer.valueOf(properties.get(0).s5_propValue);
            long days = 0;
            UserInfoModel userInfo = QuestionConfig.currentUser;
            // Without a current user, days stays 0, so the value is written back unchanged.
            if(userInfo != null){
                days = DateUtil.daysBetween(userInfo.s8_LoginDate, DateUtil.currentDateTime());
            }
            Random rnd2 = new Random();
            // The multiplier is from 80 to 200. For example, a stored 500, 3 days and 100 gives
            // 500 + 3 * 100 = 800.
            int num2 = rnd2.nextInt(121) + 80;
            num = (num + (int) days * num2);
            String s = "update Property set s5_propValue='" + num + "'   where " + where +
                    " AND s4_propKey='" + safeKey + "'";
            db.execSql(s);
            // After the update, the connection held by db is closed and cleared.
            SQLiteDatabase database = db.database;
            if (database != null) {
                database.close();
                db.database = null;
            }
        }

        // Returns either the newly seeded value or the grown value that was just written.
        return String.valueOf(num);
    }

    public PropertyResolver(Context context) {
        this.context = context;
    }
}
