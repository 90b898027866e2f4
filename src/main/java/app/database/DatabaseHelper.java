/*
 * Opens a local SQLite database named "data.db" at schema version 1 and, the first time it is
 * created, sets up every table the exam app uses. onCreate creates the exam, question,
 * practice-log, favourite, note and user tables in one transaction. It then adds a single UserInfo
 * row whose user code is the current time, and finally asks ExamDataManager to refresh its version
 * records and exam data. ExamDataManager is built around the same database handle that onCreate
 * receives, and its userInfoDao does the user seeding. onOpen and onUpgrade add nothing beyond
 * what the superclass does.
 */
package app.database;

import app.util.DateUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.clean.ExamDataManager;
import app.config.ExamConfig;
import app.dao.UserInfoCoreData;

import com.selsavik.wisdom.models.tbmodel.UserInfoModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The fixed name and version 1 decide when the framework calls onCreate and onUpgrade.
     * onCreate runs only when the file does not exist yet, and onUpgrade runs only when this
     * version number is higher than the one stored in the file. Passing null selects the default
     * cursor factory.
     */
    public DatabaseHelper(Context context) {
        super(context, "data.db",null, 1);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Only delegates to SQLiteOpenHelper, so opening an existing database runs no extra setup
        // here.
        super.onOpen(db);
    }

    /**
     * 数据库升级
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {



    }

    /**
     * Runs once, when data.db is first created; an install that already has the file never reaches
     * this code again at version 1. The tables name their columns with an sN_ prefix, and s1_Id is
     * the auto-increment key wherever a table declares one.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The manager wraps the handle passed in, so the DDL, the user seeding and the refresh
        // calls below all work on the database being created.
        ExamDataManager dataManager = new ExamDataManager(db);
        // SQLiteOpenHelper already runs onCreate inside its own transaction, so this one nests
        // inside it. Its work becomes permanent only when the outer transaction commits after
        // onCreate returns.
        dataManager.db.beginTransaction();
        String sql;

        // table ================================================================================== Exam

        sql = "CREATE TABLE Exam ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_ExamName TEXT, s5_SubExamName TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== BookIn

        sql = "CREATE TABLE BookIn ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_CreateDate TEXT)";
        dataManager.db.execSQL(sql);

        //Catalog
        sql = "CREATE TABLE Catalog (s1_Id INTEGER PRIMARY KEY AUTOINCREMENT,s2_ExamCode TEXT,s3_SubExamCode TEXT,s4_SectionNum INTEGER,s5_ParentSectionNum INTEGER,s6_SectionName TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== Collect

        sql = "CREATE TABLE  Collect  (  s1_Id  INTEGER PRIMARY KEY AUTOINCREMENT,  s2_ExamCode  TEXT,  s3_SubExamCode  TEXT,  s4_QuestionId  INTEGER,  s5_CreateDate  TEXT,  s6_HasPracticed  INTEGER)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== CombinedPaper

        sql = "CREATE TABLE CombinedPaper ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT, s6_QuestionId INTEGER, s7_CreateDate TEXT, s8_HasPracticed INTEGER, s9_PaperSN INTEGER)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== DataVersion

        sql = "CREATE TABLE DataVersion ( DataFlag TEXT, dataFile TEXT, DataSequence INTEGER, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== ExamPaperType

        sql = "CREATE TABLE ExamPaperType ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s4_typeCode TEXT, s5_typeName TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== FreqQuestion

        sql = "CREATE TABLE FreqQuestion ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Rate INTEGER)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== Info

        sql = "CREATE TABLE Info ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_CellType TEXT, s3_Func TEXT, s4_Title TEXT, s5_Detail TEXT, s6_Content TEXT, s7_Url TEXT, s8_Image1 TEXT, s9_Image2 TEXT, s10_Image3 TEXT, s11_Date TEXT, s12_Visit INTEGER, s2_ExamCode TEXT, s3_SubExamCode TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== LogQuestion

        sql = "CREATE TABLE LogQuestion ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_TopicCode TEXT, s5_QuestionId INTEGER, s6_MyOption TEXT, s7_TopicRecordId INTEGER, s8_SectionNum INTEGER, s9_PaperSN INTEGER, s10_DoQuestMode TEXT, s11_CreateDate TEXT, s12_EndTime TEXT, s13_CorrectOption TEXT, s14_NumOfTotalQuests INTEGER, s15_TotalQuests INTEGER, s16_ExamPeriod TEXT, s17_ExamPaperTypeCode TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== LogTopic

        sql = "CREATE TABLE LogTopic ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_TopicCode TEXT, s5_CreateDate TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== Note

        sql = "CREATE TABLE Note ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Content TEXT)";
        dataManager.db.execSQL(sql);


        // table ====================================================================================== Property

        sql = "CREATE TABLE Property ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_propKey TEXT, s5_propValue TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== Question

        sql = "CREATE TABLE Question ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT, s6_SectionNum INTEGER, s7_QuestionNum INTEGER, s8_QuestionTypeCode TEXT, s9_Question TEXT, s10_OptionA TEXT, s11_OptionA_Desc TEXT, s12_OptionB TEXT, s13_OptionB_Desc TEXT, s14_OptionC TEXT, s15_OptionC_Desc TEXT, s16_OptionD TEXT, s17_OptionD_Desc TEXT, s18_CorrectOption TEXT, s19_Analysis TEXT, s20_OptionE TEXT, s21_OptionE_Desc TEXT, s22_Note TEXT DEFAULT '', s23_OptionX TEXT DEFAULT '', s24_OptionX_Desc TEXT DEFAULT '')";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== Reply

        sql = "CREATE TABLE Reply ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Content TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== UserInfo

        sql = "CREATE TABLE UserInfo ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_UserCode TEXT, s3_Phone TEXT, s4_UserName TEXT, s5_Password TEXT, s6_Email TEXT, s7_RegisterDate TEXT, s8_LoginDate TEXT)";
        dataManager.db.execSQL(sql);

        // table ====================================================================================== WrongQuestion

        sql = "CREATE TABLE WrongQuestion ( s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, s2_ExamCode TEXT, s3_SubExamCode TEXT, s4_QuestionId INTEGER, s5_OperateDate TEXT);";
        dataManager.db.execSQL(sql);

        // Marks the nested transaction successful; endTransaction then closes it with all the
        // tables kept.
        dataManager.db.setTransactionSuccessful();
        dataManager.db.endTransaction();

        // Runs on the freshly created UserInfo table through the manager's DAO, after the table
        // transaction has ended.
        dataManager.userInfoDao.deleteAll();
        //获取时间
        UserInfoCoreData userInfoCoreData = dataManager.userInfoDao;
        // The user code is the creation time as 14 digits: a four-digit year, then month, day,
        // 24-hour hour, minute and second, two digits each. It uses the device's default locale
        // and time zone.
        String userCode = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        //新增一个User
        List<UserInfoModel> userInfos = userInfoCoreData.queryUserInfos("select * from UserInfo");
        if(userInfos.size() <= 0){
            UserInfoModel userInfosModel = new UserInfoModel();
            userInfosModel.setS2_UserCode(userCode);
            userInfosModel.setS7_RegisterDate(DateUtil.currentDateTime());
            userInfosModel.setS8_LoginDate(DateUtil.currentDateTime());
            // The row is written only when isEmpty returns false; otherwise an error is logged and
            // no user is added. Phone, name, password and email were never set above, so whatever
            // the model holds by default is stored for them.
            if (!userInfosModel.isEmpty()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("s2_UserCode", userInfosModel.s2_UserCode);
                contentValues.put("s3_Phone", userInfosModel.s3_Phone);
                contentValues.put("s4_UserName", userInfosModel.s4_UserName);
                contentValues.put("s5_Password", userInfosModel.s5_Password);
                contentValues.put("s6_Email", userInfosModel.s6_Email);
                contentValues.put("s7_RegisterDate", userInfosModel.s7_RegisterDate);
                contentValues.put("s8_LoginDate", userInfosModel.s8_LoginDate);
                try {
                    // Any exception is printed and swallowed, so onCreate still goes on to the
                    // refresh calls. The row id that insert returns is not checked.
                    userInfoCoreData.database.insert("UserInfo", null, contentValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Logged only when ExamConfig.logEnabled is on, whatever the insert returned.
                if(ExamConfig.logEnabled) Log.i("UserInfoCoreData", "=====插入一条数据到UserInfo表:" + userInfosModel.toString());
            } else {
                Log.e("UserInfoCoreData","=====UserInfoCoreData->insertUserInfo 保存数据失败,参数 userInfoModel 为Empty");
            }
        }
        // Runs after every table exists and the user row is in place, first refreshing version
        // data and then exam data, in that order.
        dataManager.refreshVersions();
        dataManager.refreshExamData();
    }




}
