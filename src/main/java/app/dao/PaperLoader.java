/*
 * Builds the full in-memory list papers when it is constructed. The list holds one PaperModel per
 * (sub-exam, period, type) group of Question rows of the current exam. It then holds one more per
 * DataVersion row with sequence 0 and a non-empty period and type. loadDirPapers and
 * getPapersBySubExam only filter that list. The constructor closes its own database and helper
 * DAOs before returning, so loadDirPapers opens a fresh ExamDao with the stored context.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selsavik.wisdom.models.DirPaperModel;
import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.models.tbmodel.DataVersionModel;
import com.selsavik.wisdom.models.tbmodel.ExamModel;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class PaperLoader {
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    public Context context;

    /**
     * This is set only by the constructor and is not refreshed later, so rows added after
     * construction do not appear.
     */
    public List<PaperModel> papers;
    public QuestionCoreData questionDao;
    public DataVersionDao dataVersionDao;
    public ExamDao examDao;
    public ExamPaperTypeDao typeDao;

    public PaperLoader(Context context,String typeCode){
        this.context = context;
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getReadableDatabase();

        String sql = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode, count(s3_SubExamCode) as count ";
        sql += "from  Question";
        sql += " where " + ExamConfig.examWhereClause;
        // Only the exact value "ZhenTi" narrows the query, and it matches type codes containing
        // it. Any other typeCode loads every type.
        if(typeCode.equals("ZhenTi")){
            sql += " AND s5_ExamPaperTypeCode like '%"+ typeCode +"%' ";
        }

        // count counts the Question rows in each group, which becomes the paper's questionCount.
        // Ordering by period descending puts the latest periods first.
        sql += " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode ";
        sql += " Order by s4_ExamPeriod desc";

        questionDao = new QuestionCoreData(context);
        dataVersionDao = new DataVersionDao(context);
        examDao = new ExamDao(context);
        typeDao = new ExamPaperTypeDao(context);
        List<PaperModel> lstPapers = new ArrayList<>();
        List<PaperModel> lstPapers_Version = new ArrayList<>();
        lstPapers = questionDao.queryPapers(sql);

        //试题版本试卷
        String strSql = "select * from DataVersion  where " + ExamConfig.examWhereClause;
        // dataSequence==0 uses SQLite's == equality. Rows with an empty period or type code are
        // left out.
        strSql += " AND s4_ExamPeriod != '' AND s5_ExamPaperTypeCode != '' AND dataSequence==0 ";
        List<DataVersionModel> lstDataVersions = dataVersionDao.queryList(strSql);
        for(int i=0;i<lstDataVersions.size();i++){
            PaperModel paper_Version = new PaperModel();
            paper_Version.examCode = lstDataVersions.get(i).s2_ExamCode;
            paper_Version.examName = ExamConfig.currentExam.s4_ExamName;
            paper_Version.subExamCode = lstDataVersions.get(i).s3_SubExamCode;
            paper_Version.subExamName = examDao.getSubExamName(lstDataVersions.get(i).s3_SubExamCode);
            paper_Version.examPeriod = lstDataVersions.get(i).s4_ExamPeriod;
            paper_Version.typeCode = lstDataVersions.get(i).s5_ExamPaperTypeCode;
            paper_Version.typeName = typeDao.getPaperTypeName(lstDataVersions.get(i).s5_ExamPaperTypeCode);
            // These entries come from DataVersion rather than from counted Question rows, so their
            // count is 0.
            paper_Version.questionCount = 0;

            lstPapers_Version.add(paper_Version);
        }
        // Version entries are appended after all Question-based papers, so the period ordering
        // applies only to the first part of the list.
        for(int i=0;i<lstPapers_Version.size();i++){
            lstPapers.add(lstPapers_Version.get(i));
        }

        questionDao.close();
        dataVersionDao.close();
        examDao.close();
        typeDao.close();
        database.close();
        papers = lstPapers;
    }

    /**
     * Builds one entry per Exam row of the current exam. Its detail reads "共N套", where N is the
     * number of loaded papers for that sub-exam. A null or empty sub-exam code gives 0.
     */
    public List<DirPaperModel> loadDirPapers(){
        examDao = new ExamDao(context);
        List<DirPaperModel>lstDirPapers = new ArrayList<>();
        String sql = "select * from Exam where "+ExamConfig.examWhereClause;
        List<ExamModel> lstExams = examDao.queryExams(sql);
        for(int i=0;i<lstExams.size();i++){
            DirPaperModel dirPaper = new DirPaperModel();
            dirPaper.subExamCode = lstExams.get(i).s3_SubExamCode;
            dirPaper.subExamName = lstExams.get(i).s5_SubExamName;
            dirPaper.title = lstExams.get(i).s5_SubExamName;
            int paperCount = 0;
            if(lstExams.get(i).s3_SubExamCode!=null && !lstExams.get(i).s3_SubExamCode.equals(""))
                paperCount = getPapersBySubExam(lstExams.get(i).s3_SubExamCode).size();
            dirPaper.detail = "共"+paperCount+"套";
            // Every entry gets the same image key.
            dirPaper.img = "markColorOrange";
            lstDirPapers.add(dirPaper);
        }

        examDao.close();
        return lstDirPapers;
    }

    /**
     * Matches the sub-exam code exactly. A null or empty code gives an empty list.
     */
    public List<PaperModel> getPapersBySubExam(String subExamCode){
        List<PaperModel> lstPapers = new ArrayList<>();
        if(subExamCode!=null && !subExamCode.equals("")){
            // The scan keeps the constructor's order. Each stored paper must have a non-null
            // subExamCode, because equals is called on it.
            for(int i=0;i<papers.size();i++){
                if(papers.get(i).subExamCode.equals(subExamCode))
                    lstPapers.add(papers.get(i));
            }
        }
        return lstPapers;
    }
}
