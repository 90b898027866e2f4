/*
 * Reads and writes the Question table through caller-written SQL: row counts, min and max ids,
 * full question rows, paper rows, and a bulk insert from string tables. An instance uses a
 * caller's database or opens its own through DatabaseHelper, and only the latter is closed by
 * close. queryPapers builds an ExamDao from the stored context and an ExamPaperTypeDao on the
 * shared database to turn codes into names, and takes the exam itself from ExamConfig.currentExam.
 * Most methods print and swallow exceptions, returning 0, an empty list or true.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.models.PartQuestModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题 数据库操作类(底层)<br>
 * 这是一个公共的方法类,使用者自行组织SQL语句和返回值
 */
public class QuestionCoreData {

    /**
     * Set only by the Context constructor; queryPapers hands it to ExamDao.
     */
    public Context context;
    public DatabaseHelper helper;
    public SQLiteDatabase database;


    /**
     * Leaves helper null, which makes close skip closing, so the caller's database stays open.
     */
    public QuestionCoreData(SQLiteDatabase database) {
        this.database = database;
    }

    public QuestionCoreData(Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
        database = helper.getReadableDatabase();// 获取数据库
    }

    /**
     * 计算查询结果的行数
     *
     * @param sql
     * @return
     */
    public int countRows(String sql) {
        // A failed query returns 0 just like an empty one; otherwise the count covers the full
        // cursor.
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
     * 关闭数据库(仅限由Context创建的实例)
     */
    public void close() {
        // helper is non-null only for instances built from a Context, so a database passed in is
        // never closed here.
        if (helper == null) {
            return;
        }
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * 批量插入新记录<br>
     *
     * @param datas 首行为列名,其余为数据行;每行的第一列不插入
     * @return
     */
    public boolean insertQuestions(List<String[]> datas) {
        SQLiteDatabase database = this.database;
        StringBuffer valueBuffer = new StringBuffer();
        StringBuffer valuespatternBuff = new StringBuffer();
        // A header row and at least one data row are needed; with fewer, false is returned and the
        // database is untouched.
        if (datas.size() < 2) return false;
        valueBuffer.append(" INSERT INTO Question ( ");
        // Column 0 is skipped, so names start at index 1, a comma precedes every name but the
        // first, and each name gets one ? placeholder.
        for (int i = 1; i < datas.get(0).length; i++) {
            String insertcolname = "";
            if (i != 1) {
                valueBuffer.append(",");
                valuespatternBuff.append(",");
            }
            insertcolname = datas.get(0)[i];
            // 最后一列的列名去掉末尾一个字符
            if (i == (datas.get(0).length - 1)) {
                // Worked example: header {"s1_Id","s2_ExamCode","s3_SubExamCodeX"} builds INSERT
                // INTO Question ( s2_ExamCode,s3_SubExamCode)  VALUES(?,?).
                insertcolname = insertcolname.substring(0, insertcolname.length() - 1);
            }
            valueBuffer.append(insertcolname);
            valuespatternBuff.append("?");
        }

        valueBuffer.append(") ");
        valueBuffer.append(" VALUES(");
        valueBuffer.append(valuespatternBuff);
        valueBuffer.append(")");
        //开启事务
        database.beginTransaction();
        for (int i = 1; i < datas.size(); i++) {
            List<Object> values = new ArrayList<Object>();
            // Each data row also skips column 0 and its values bind in order to the placeholders,
            // so its length must match the header's.
            for (int j = 1; j < datas.get(i).length; j++) {
                values.add(datas.get(i)[j]);
            }
            try {
                // A failing row is printed and skipped; the loop goes on with the remaining rows.
                database.execSQL(valueBuffer.toString(), values.toArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //设置事务标志为成功，当结束事务时就会提交事务
        database.setTransactionSuccessful();
        database.endTransaction();

        if (ExamConfig.logEnabled) {
            Log.i("QuestionCoreData", "=====初始化。批量插入数据");
        }
        return true;
    }

    /**
     * 删除，使用SQL，业务逻辑封装到逻辑层去。
     *
     * @param sql
     */
    public void deleteBySql(String sql) {
        // Runs any non-query statement and logs it afterwards, success or not.
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ExamConfig.logEnabled) {
            Log.i("QuestionCoreData", "=====删除数据" + sql);
        }
    }

    /**
     * 查询记录的maxId。<br> 使用SQL,业务逻辑封装到逻辑层去。<br> 提供源始结果集,使用者自行处理
     *
     * @param sql
     * @return
     */
    public int queryMaxId(String sql) {
        // 0 is returned when the query fails or yields no row; the SQL must alias its result as
        // maxS1_Id.
        int s1_id = 0;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                s1_id = cursor.getInt(cursor.getColumnIndex("maxS1_Id"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s1_id;
    }

    /**
     * 查询记录的minId。<br> 使用SQL,业务逻辑封装到逻辑层去。<br> 提供源始结果集,使用者自行处理
     *
     * @param sql
     * @return
     */
    public int queryMinId(String sql) {
        // Works like queryMaxId but reads the alias minS1_Id.
        int s1_id = 0;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                s1_id = cursor.getInt(cursor.getColumnIndex("minS1_Id"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s1_id;
    }

    /**
     * 选择试卷
     *
     * @return 试卷列表
     */
    public List<PaperModel> queryPapers(String sql) {
        // Both helper DAOs are created per call and closed after the loop, also when the query
        // threw, since the catch falls through to the close calls.
        ExamDao examDao = new ExamDao(context);
        ExamPaperTypeDao examPaperTypeDao = new ExamPaperTypeDao(database);

        List<PaperModel> papers = new ArrayList<PaperModel>();
        try {
            Cursor cursor = database.rawQuery(sql, null);
            // Each row must supply s3_SubExamCode, s4_ExamPeriod, s5_ExamPaperTypeCode and a
            // column named count; the two codes are turned into names by the helper DAOs.
            while (cursor.moveToNext()) {
                String subExamCode = cursor.getString(cursor.getColumnIndex("s3_SubExamCode"));
                String subExamName = examDao.getSubExamName(subExamCode);

                String examPeriod = cursor.getString(cursor.getColumnIndex("s4_ExamPeriod"));

                String paperTypeCode = cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode"));
                String paperTypeName = examPaperTypeDao.getPaperTypeName(paperTypeCode);

                int questionCount = cursor.getInt(cursor.getColumnIndex("count"));

                PaperModel model = new PaperModel();
                // Exam code and name come from ExamConfig.currentExam, so every paper in the list
                // gets the same exam whatever the SQL selected.
                model.examCode = ExamConfig.currentExam.s2_ExamCode;
                model.examName = ExamConfig.currentExam.s4_ExamName;
                model.subExamCode = subExamCode;
                model.subExamName = subExamName;
                model.examPeriod = examPeriod;
                model.typeCode = paperTypeCode;
                model.typeName = paperTypeName;
                model.questionCount = questionCount;
                papers.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        examDao.close();
        examDao = null;
        examPaperTypeDao.close();
        examPaperTypeDao = null;

        return papers;
    }

    /**
     * 查询记录。<br> 使用SQL,业务逻辑封装到逻辑层去。<br> 提供源始结果集,使用者自行处理
     *
     * @param sql
     * @return
     */
    public List<PartQuestModel> queryPartQuests(String sql) {
        List<PartQuestModel> partQuestModels = new ArrayList<PartQuestModel>();
        PartQuestModel partQuestModel = null;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            // Only five columns are read by name; a throwing read ends the loop and keeps the rows
            // already added.
            while (cursor.moveToNext()) {
                partQuestModel = new PartQuestModel();
                partQuestModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                partQuestModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                partQuestModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                partQuestModel.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                partQuestModel.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));

                partQuestModels.add(partQuestModel);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partQuestModels;
    }

    /**
     * 查询记录。<br> 使用SQL,业务逻辑封装到逻辑层去。<br> 提供源始结果集,使用者自行处理
     *
     * @param sql
     * @return
     */
    public List<QuestionModel> queryQuestions(String sql) {
        List<QuestionModel> questionModels = new ArrayList<QuestionModel>();
        QuestionModel questionModel = null;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            // Twenty-four columns are read by name, so the SQL must select all of them; a throwing
            // read ends the loop with the rows already added.
            while (cursor.moveToNext()) {
                questionModel = new QuestionModel();
                questionModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                questionModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                questionModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                questionModel.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                questionModel.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));
                questionModel.setS6_SectionNum(cursor.getInt(cursor.getColumnIndex("s6_SectionNum")));
                questionModel.setS7_QuestionNum(cursor.getInt(cursor.getColumnIndex("s7_QuestionNum")));
                questionModel.setS8_QuestionTypeCode(cursor.getString(cursor.getColumnIndex("s8_QuestionTypeCode")));
                questionModel.setS9_Question(cursor.getString(cursor.getColumnIndex("s9_Question")));
                questionModel.setS10_OptionA(cursor.getString(cursor.getColumnIndex("s10_OptionA")));
                questionModel.setS11_OptionA_Desc(cursor.getString(cursor.getColumnIndex("s11_OptionA_Desc")));
                questionModel.setS12_OptionB(cursor.getString(cursor.getColumnIndex("s12_OptionB")));
                questionModel.setS13_OptionB_Desc(cursor.getString(cursor.getColumnIndex("s13_OptionB_Desc")));
                questionModel.setS14_OptionC(cursor.getString(cursor.getColumnIndex("s14_OptionC")));
                questionModel.setS15_OptionC_Desc(cursor.getString(cursor.getColumnIndex("s15_OptionC_Desc")));
                questionModel.setS16_OptionD(cursor.getString(cursor.getColumnIndex("s16_OptionD")));
                questionModel.setS17_OptionD_Desc(cursor.getString(cursor.getColumnIndex("s17_OptionD_Desc")));
                questionModel.setS18_CorrectOption(cursor.getString(cursor.getColumnIndex("s18_CorrectOption")));
                questionModel.setS19_Analysis(cursor.getString(cursor.getColumnIndex("s19_Analysis")));
                questionModel.setS20_OptionE(cursor.getString(cursor.getColumnIndex("s20_OptionE")));
                questionModel.setS21_OptionE_Desc(cursor.getString(cursor.getColumnIndex("s21_OptionE_Desc")));
                questionModel.setS22_Note(cursor.getString(cursor.getColumnIndex("s22_Note")));
                questionModel.setS23_OptionX(cursor.getString(cursor.getColumnIndex("s23_OptionX")));
                questionModel.setS24_OptionX_Desc(cursor.getString(cursor.getColumnIndex("s24_OptionX_Desc")));

                questionModels.add(questionModel);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionModels;
    }
}
