/*
 * Start-up screen that prepares shared state and then hands over to MainActivity. It sets
 * ExamConfig.keyPrefix before constructing ExamConfig and loads the first UserInfo row into
 * QuestionConfig.currentUser. It then writes the login time into the table and closes the DAO's
 * database. Finally it starts MainActivity and finishes itself.
 */
package com.selsavik.wisdom;

import app.util.DateUtil;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;

import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.UserInfoCoreData;
import app.database.DatabaseHelper;
import app.core.main.util.PrefixProvider;

import com.selsavik.wisdom.models.tbmodel.UserInfoModel;

import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        // 设置 keyPrefix
        ExamConfig.keyPrefix = PrefixProvider.getPrefix(this);

        // 初始化考试配置
        new ExamConfig(getApplicationContext());

        //region 更新登录用户信息(当前用户 : QuestionConfig.currentUser)
        UserInfoCoreData userInfoCoreData = new UserInfoCoreData(WelcomeActivity.this);

        // Reads every UserInfo row, but only the first row is used.
        List<UserInfoModel> userInfoModels = userInfoCoreData.queryUserInfos("select * from UserInfo");
        if (userInfoModels.size() == 0) {
            //用户信息为空时，打开一次数据库后重新查询
            DatabaseHelper dbHelper = new DatabaseHelper(WelcomeActivity.this);
            // getReadableDatabase makes the helper open the database; it is closed again at once,
            // and the query is repeated.
            dbHelper.getReadableDatabase().close();
            userInfoModels = userInfoCoreData.queryUserInfos("select * from UserInfo");
        }
        // At least one row is required here: if the retry also returns none, get(0) throws and
        // onCreate ends with an exception.
        QuestionConfig.currentUser = userInfoModels.get(0);

        //更新此次登录日期
        String sql = "update UserInfo set s8_LoginDate='";
        // The statement has no WHERE clause, so every UserInfo row receives the same login date.
        sql += DateUtil.currentDateTime();
        sql += "'";

        try {
            // A failed update is only logged, and start-up continues either way.
            userInfoCoreData.database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null check covers a DAO that never opened a database; clearing the field leaves no
        // closed handle behind on the object.
        if (null != userInfoCoreData.database) {
            userInfoCoreData.database.close();
            userInfoCoreData.database = null;
        }
        //endregion 更新登录用户信息(当前用户 : QuestionConfig.currentUser)

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the welcome screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }
}
