/*
 * Builds and lists generated practice papers in CombinedPaper, where each row links one Question
 * id to a paper. A paper is identified by exam code, sub-exam code, period, type code and the
 * serial number s9_PaperSN. createPaper picks questionCount questions that are not yet used under
 * the same filters, finds the highest existing serial for those filters, and inserts the picks
 * under serial+1 in one transaction. queryPapers turns grouped rows into PaperModel objects and
 * resolves names through ExamDao and ExamPaperTypeDao. Both methods open other DAOs with the
 * stored context, so they need the Context constructor.
 */
package app.dao;

import app.util.DateUtil;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.models.PartQuestModel;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class CombinedPaperDao {
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    public Context context;
    /**
     * These three are created inside the method that uses them and closed there, so they are not
     * kept open between calls.
     */
    public ExamDao examDao;
    public ExamPaperTypeDao typeDao;
    public QuestionCoreData questionDao;

    public CombinedPaperDao(Context context){
        this.context = context;
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
    }

    public CombinedPaperDao(SQLiteDatabase db){
        database = db;
    }

    public void close(){
        if(database!=null){
            database.close();
            database = null;
        }
    }

    public void executeSql(String str_sql){
        try {
            database.execSQL(str_sql);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(ExamConfig.logEnabled){
            Log.i("CombinedPaperCoreData","=====删除数据"+str_sql );
        }
    }

    /**
     * subExamCode, examPeriod and typeCode must be non-null because equals is called on them. An
     * empty string drops that filter, so it matches any value.
     */
    public void createPaper(PaperModel paper){
        String sql = "select s6_QuestionId from CombinedPaper where "+ExamConfig.examWhereClause;

        String s3_SubExamCode = paper.subExamCode;
        String s4_ExamPeriod = paper.examPeriod;
        String s5_ExamPaperTypeCode = paper.typeCode;
        int questionCount = paper.questionCount;

        if(!s3_SubExamCode.equals("")){
            sql += " AND " + "s3_SubExamCode='"+s3_SubExamCode+"'";
        }
        if(!s4_ExamPeriod.equals("")){
            sql += " AND " + "s4_ExamPeriod='"+s4_ExamPeriod+"'";
        }
        if(!s5_ExamPaperTypeCode.equals("")){
            sql += " AND " + "s5_ExamPaperTypeCode='"+s5_ExamPaperTypeCode+"'";
        }

        questionDao = new QuestionCoreData(context);
        // The correlated NOT EXISTS keeps only questions of the current exam that no CombinedPaper
        // row under the same filters already points at. With 30 matching questions and 10 already
        // used, 20 candidates remain.
        String sql2 = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode from Question where "+ExamConfig.examWhereClause
                +" AND not exists ("
                +sql
                +" AND Question.s1_Id=CombinedPaper.s6_QuestionId "
                +") ";
        List<PartQuestModel> partQuestQuestions = questionDao.queryPartQuests(sql2);
        questionDao.close();
        // If there are too few unused questions, the method returns silently with nothing
        // inserted. The caller gets no signal that this happened.
        if(partQuestQuestions.size()<questionCount) return;

        //生成试题顺序号
        List<Integer> lstRandomId = DateUtil.randomIndexes(0,partQuestQuestions.size()-1,questionCount);

        // Starts at 0, so the first paper created for a filter combination gets serial 1.
        int paperSN=0;
        List<String> args = new ArrayList<String>();
        // Repeats the same filters with bound parameters. Sorting descending with limit 1 yields
        // the current highest serial, or no row at all.
        sql = "select s9_PaperSN from CombinedPaper where "+ExamConfig.examWhereClause;
        if(!s3_SubExamCode.equals("")){
            sql += " AND " + "s3_SubExamCode=?";
            args.add(s3_SubExamCode);
        }
        if(!s4_ExamPeriod.equals("")){
            sql += " AND " + "s4_ExamPeriod=?";
            args.add(s4_ExamPeriod);
        }
        if(!s5_ExamPaperTypeCode.equals("")){
            sql += " AND " + "s5_ExamPaperTypeCode=?";
            args.add(s5_ExamPaperTypeCode);
        }
        sql += " Order BY s9_PaperSN desc limit 1 ";

        try {
            Cursor cursor = database.rawQuery(sql, args.toArray(new String[0]));
            if(cursor.moveToNext()) {
                paperSN = cursor.getInt(cursor.getColumnIndex("s9_PaperSN"));
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        paperSN++;
        StringBuffer sqlInsert = new StringBuffer();
        // Every picked question becomes one row. All rows share the paper's filters and new
        // serial, and each has s8_HasPracticed 0.
        sqlInsert.append(" INSERT INTO CombinedPaper (s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_QuestionId,s7_CreateDate,s8_HasPracticed,s9_PaperSN) ");
        sqlInsert.append(" VALUES(?,?,?,?,?,?,?,?)");
        database.beginTransaction();
        for(int i=0;i< lstRandomId.size();i++){
            int id = lstRandomId.get(i);
            List<Object> para = new ArrayList<Object>();
            para.add(paper.examCode);
            para.add(paper.subExamCode);
            para.add(paper.examPeriod);
            para.add(paper.typeCode);
            // lstRandomId holds positions into partQuestQuestions, drawn by DateUtil.randomIndexes
            // over 0..size-1, not question ids.
            para.add(partQuestQuestions.get(id).s1_Id);
            // The timestamp is taken separately for each row, so rows of one paper can differ
            // slightly.
            para.add(DateUtil.currentDateTime());
            para.add(0);
            para.add(paperSN);

            try{
                database.execSQL(sqlInsert.toString(),para.toArray());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // This is reached even when some inserts failed, so a paper can be committed with fewer
        // rows than questionCount.
        database.setTransactionSuccessful();
        database.endTransaction();

        if(ExamConfig.logEnabled){
            Log.i("CombinedPaperCoreData","=====批量插入一套模拟或押题试卷"  );
        }
    }

    /**
     * The SELECT must return s3_SubExamCode, s5_ExamPaperTypeCode, s4_ExamPeriod, count,
     * s9_PaperSN and s7_CreateDate. The exam code and name always come from
     * ExamConfig.currentExam, not from the row.
     */
    public List<PaperModel> queryPapers(String sqlSelect)
    {
        examDao = new ExamDao(context);
        typeDao = new ExamPaperTypeDao(context);

        List<PaperModel> lstPapers=new ArrayList<PaperModel>();
        try {
            Cursor cursor = database.rawQuery(sqlSelect, null);
            while(cursor.moveToNext()) {
                PaperModel paper = new PaperModel();
                String s2_ExamCode = ExamConfig.currentExam.s2_ExamCode;
                String s3_SubExamCode = cursor.getString(cursor.getColumnIndex("s3_SubExamCode"));
                String s5_ExamPaperTypeCode = cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode"));

                paper.examCode =s2_ExamCode;
                paper.examName =ExamConfig.currentExam.s4_ExamName;
                paper.subExamCode =s3_SubExamCode;

                String s4_SubExamName = "";
                // A sub-exam code equal to the exam code takes the exam's own name without a
                // lookup.
                if(s2_ExamCode.equals(s3_SubExamCode)){
                    s4_SubExamName = ExamConfig.currentExam.s4_ExamName;
                }else {
                    s4_SubExamName = examDao.getSubExamName(s3_SubExamCode);
                }
                paper.subExamName =s4_SubExamName;
                paper.examPeriod =cursor.getString(cursor.getColumnIndex("s4_ExamPeriod"));

                String s5_ExamPaperTypeName =typeDao.getPaperTypeName(s5_ExamPaperTypeCode);
                paper.typeCode =s5_ExamPaperTypeCode;
                paper.typeName =s5_ExamPaperTypeName;
                // The question count comes from a column the caller's SELECT must alias as count.
                paper.questionCount =cursor.getInt(cursor.getColumnIndex("count"));
                paper.paperSN =cursor.getInt(cursor.getColumnIndex("s9_PaperSN"));
                paper.createDate =cursor.getString(cursor.getColumnIndex("s7_CreateDate"));

                lstPapers.add(paper);
            }
            cursor.close();

            examDao.close();
            typeDao.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return lstPapers;
    }

    public int[] queryQuestionIds(String sqlSelect)
    {
        // As in the other DAOs, a failure before resizing returns {0} rather than an empty array.
        int []arrQuestionIds= new int[]{0};
        try {
            Cursor cursor = database.rawQuery(sqlSelect, null);
            arrQuestionIds = new int[cursor.getCount()];
            int i=0;
            while(cursor.moveToNext()) {
                arrQuestionIds[i++] = cursor.getInt(cursor.getColumnIndex("s6_QuestionId"));
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return arrQuestionIds;
    }
}
