/*
 * Loads questions for a practice mode in pages of ten: loadQuestions maps
 * InquireParamModel.topicCode to a command number, then builds SQL filtered by
 * ExamConfig.examWhereClause with limit 10 and the instance's running offset. Modes backed by
 * CombinedPaper, WrongQuestion, FreqQuestion, Collect or Note first read question ids from that
 * table, then fetch each Question row by s1_Id one query at a time. A fresh DAO is opened for each
 * step. The same instance must be reused between calls, because offset advances by ten after every
 * call and is shared by all modes.
 */
package app.dao;

import android.content.Context;

import app.config.ExamConfig;

import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.models.tbmodel.WrongQuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:题目查询管理类
 */
public class QuestionManager {

    public QuestionCoreData questionDao;
    public WrongQuestionDb wrongQuestionDao;
    public CombinedPaperDao combinedPaperDao;
    public FreqQuestionDao freqQuestionDao;
    public PagedQuestionLoader pagedLoader;
    public CollectDao collectDao;
    public NoteCoreData noteDao;

    public Context context;
    /**
     * Row offset for the next page; it starts at 0 and only loadQuestions advances it, so a new
     * instance starts again from the first page.
     */
    public int offset = 0;

    public QuestionManager(Context context) {
        this.context = context;
        this.offset = 0;
    }

    /**
     * Each call opens a new QuestionCoreData, counts the rows of sql through it, and closes it
     * before returning.
     */
    public int countQuestions(String sql) {
        this.questionDao = new QuestionCoreData(context);
        int n = this.questionDao.countRows(sql);
        questionDao.close();
        return n;
    }

    /**
     * Inserts the model only when no WrongQuestion row under ExamConfig.examWhereClause already
     * has the same s4_QuestionId, so adding a question twice leaves one row.
     */
    public void addWrongQuestion(WrongQuestionModel model) {
        boolean result;
        this.wrongQuestionDao = new WrongQuestionDb(context);
        String sql = "select * from WrongQuestion where " + ExamConfig.examWhereClause;
        sql = sql + " AND s4_QuestionId=" + model.s4_QuestionId;
        sql = sql + "";
        int count = this.wrongQuestionDao.countRows(sql);
        // result is true when the question is already recorded.
        if (0 == count) {
            result = false;
        } else {
            result = true;
        }

        if (!result) {
            this.wrongQuestionDao.insertWrongQuestion(model);
        }
        this.wrongQuestionDao.close();
    }

    /**
     * 依次分页加载,如第一次加载保存时10条，第二次10条20...
     */
    public List<QuestionModel> loadQuestions(InquireParamModel param) {
        // Built before dispatch from the current offset: on the third call of an instance this
        // reads limit 10 offset 20.
        String limit = " limit 10 offset " + offset + " ";
        int commandType = -1;
        List<QuestionModel> models = new ArrayList<QuestionModel>();
        // Switching on a String throws NullPointerException when topicCode is null; an unknown
        // code leaves commandType at -1, matches no case below and returns an empty list, though
        // offset still advances.
        switch (param.topicCode) {
            case "Intelligent":
                commandType = 10;
                break;
            case "ChapterPractice":
                commandType = 0;
                break;
            case "ZhenTi":
                commandType = 1;
                break;
            case "DailyContest":
                commandType = 2;
                break;
            case "SimulationContest":
                commandType = 3;
                break;
            case "HighTest":
                commandType = 9;
                break;
            case "DailyPractice":
                commandType = 4;
                break;
            case "Collect":
                commandType = 11;
                break;
            case "Note":
                commandType = 12;
                break;
            case "WrongPractice":
                commandType = 7;
                break;
            case "YaTi":
                commandType = 6;
                break;
            case "WrongQuestion":
                commandType = 8;
                break;
            case "SimulationTest":
                commandType = 5;
                break;
            default:
                break;
        }
        switch (commandType) {
            case 0:
                //章节练习
                String q = "select * from Question where " + ExamConfig.examWhereClause;
                q = q + " AND s6_SectionNum=";
                q = q + param.sectionNum + " ";
                q = q + limit;
                this.questionDao = new QuestionCoreData(this.context);
                models = this.questionDao.queryQuestions(q);
                this.questionDao.close();
                break;
            case 1:
                //真题在线
                this.questionDao = new QuestionCoreData(this.context);
                // param.format is used as a complete query, so it must end where a limit clause
                // can follow.
                models = this.questionDao.queryQuestions(param.format + limit);
                this.questionDao.close();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                //combinedpaper([动态试卷])
                combinedPaperDao = new CombinedPaperDao(this.context);
                // These three strings must be non-null; an empty string or a paperSN of 0 drops
                // that filter. With subExamCode A, empty period and type, and paperSN 2 on a first
                // call, the query ends in AND s3_SubExamCode='A' AND s9_PaperSN=2 limit 10 offset
                // 0.
                String subExamCode = param.paperModel.subExamCode;
                String examPeriod = param.paperModel.examPeriod;
                String typeCode = param.paperModel.typeCode;
                int paperSN = param.paperModel.paperSN;
                String sql = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_QuestionId,s7_CreateDate,s8_HasPracticed,s9_PaperSN from CombinedPaper ";
                sql = sql + " where " + ExamConfig.examWhereClause;
                if (!subExamCode.equals("")) {
                    sql = sql + " AND s3_SubExamCode='" + subExamCode + "'";
                }
                if (!examPeriod.equals("")) {
                    sql = sql + " AND s4_ExamPeriod='" + examPeriod + "'";
                }
                if (!typeCode.equals("")) {
                    sql = sql + " AND s5_ExamPaperTypeCode='" + typeCode + "'";
                }
                if (paperSN != 0) {
                    sql = sql + " AND s9_PaperSN=" + paperSN;
                }
                sql = sql + limit;
                int[] ids1 = this.combinedPaperDao.queryQuestionIds(sql);
                this.combinedPaperDao.close();
                this.questionDao = new QuestionCoreData(this.context);
                // The limit applies to the ids, so at most ten questions are fetched; an id
                // matching zero or several Question rows is skipped, which can make the page
                // shorter than ten.
                for (int i = 0; i < ids1.length; i++) {
                    sql = "select * from Question where " + ExamConfig.examWhereClause;
                    sql = sql + " And s1_Id=" + ids1[i];
                    List<QuestionModel> tempmodels = this.questionDao.queryQuestions(sql);
                    if (tempmodels.size() == 1)
                        models.add(tempmodels.get(0));
                }
                this.questionDao.close();
                break;
            case 7:
            case 8:
                //从错题表中读取
                this.wrongQuestionDao = new WrongQuestionDb(this.context);
                // Modes 7 and 8 share this path and read the same WrongQuestion rows, paged the
                // same way.
                sql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from WrongQuestion where " + ExamConfig.examWhereClause;
                sql = sql + limit;
                int[] ids2 = this.wrongQuestionDao.queryQuestionIds(sql);
                this.wrongQuestionDao.close();
                this.questionDao = new QuestionCoreData(this.context);
                for (int i2 = 0; i2 < ids2.length; i2++) {
                    sql = "select * from Question where " + ExamConfig.examWhereClause;
                    sql = sql + " And s1_Id=" + ids2[i2];
                    List<QuestionModel> tempmodels2 = this.questionDao.queryQuestions(sql);
                    if (tempmodels2.size() == 1)
                        models.add(tempmodels2.get(0));
                }
                this.questionDao.close();
                break;
            case 9:
                //从高频题表中读取
                this.freqQuestionDao = new FreqQuestionDao(this.context);
                sql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from FreqQuestion where " + ExamConfig.examWhereClause;
                sql = sql + limit;
                int[] freqIds = this.freqQuestionDao.queryQuestionIds(sql);
                this.freqQuestionDao.close();
                this.questionDao = new QuestionCoreData(this.context);
                // Each id from FreqQuestionDao.queryQuestionIds, including the single 0 it returns
                // when its query fails, is looked up individually; only exact single matches are
                // kept.
                for (int i5 = 0; i5 < freqIds.length; i5++) {
                    sql = "select * from Question where " + ExamConfig.examWhereClause;
                    sql = sql + " And s1_Id=" + freqIds[i5];
                    List<QuestionModel> tempmodels5 = this.questionDao.queryQuestions(sql);
                    if (tempmodels5.size() == 1)
                        models.add(tempmodels5.get(0));
                }
                this.questionDao.close();
                break;
            case 10:
                //智能练习
                pagedLoader = new PagedQuestionLoader(this.context);
                sql = "select * from Question where " + ExamConfig.examWhereClause;
                param.format = sql;
                models = this.pagedLoader.loadQuestions(param);
                break;
            case 11:
                //收藏
                this.collectDao = new CollectDao(this.context);
                sql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from Collect where " + ExamConfig.examWhereClause;
                sql = sql + limit;
                int[] collectIds = this.collectDao.queryQuestionIds(sql);
                this.collectDao.close();
                this.questionDao = new QuestionCoreData(this.context);
                // Collected ids are resolved to Question rows one by one, keeping only ids with
                // exactly one match.
                for (int i3 = 0; i3 < collectIds.length; i3++) {
                    sql = "select * from Question where " + ExamConfig.examWhereClause;
                    sql = sql + " And s1_Id=" + collectIds[i3];
                    List<QuestionModel> tempmodels3 = this.questionDao.queryQuestions(sql);
                    if (tempmodels3.size() == 1)
                        models.add(tempmodels3.get(0));
                }
                this.questionDao.close();
                break;
            case 12:
                //笔记
                this.noteDao = new NoteCoreData(this.context);
                sql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from Note where " + ExamConfig.examWhereClause;
                sql = sql + limit;
                int[] noteIds = this.noteDao.queryQuestionIds(sql);
                this.noteDao.close();
                this.questionDao = new QuestionCoreData(this.context);
                for (int i4 = 0; i4 < noteIds.length; i4++) {
                    sql = "select * from Question where " + ExamConfig.examWhereClause;
                    sql = sql + " And s1_Id=" + noteIds[i4];
                    List<QuestionModel> tempmodels4 = this.questionDao.queryQuestions(sql);
                    if (tempmodels4.size() == 1)
                        models.add(tempmodels4.get(0));
                }
                this.questionDao.close();
                break;

        }
        // The offset grows by ten after every call, whatever the mode and however many rows came
        // back, so the next call reads the following page even if this one was short.
        offset += 10;

        return models;
    }
}
