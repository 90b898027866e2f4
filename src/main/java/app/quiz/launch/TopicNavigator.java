/*
 * Turns a tapped home or info item into the screen that should open next, preparing local database
 * rows first when that screen needs them. handleItem passes every item to openItem, which switches
 * on the item's topic code and either starts an activity itself or hands off to openTopic or
 * showInfoPage. Several branches count rows in a table filtered by ExamConfig.examWhereClause, and
 * some create practice papers or frequent-question rows before launching. Parameters reach the
 * next activity as Gson JSON strings in intent extras, mostly under jsonInquireParamModel. The
 * public field i holds the last intent built by openItem or openTopic.
 */
package app.quiz.launch;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import app.config.ExamConfig;
import app.dao.CombinedPaperDao;
import app.dao.FreqQuestionDao;
import app.dao.QuestionCoreData;
import app.database.DatabaseHelper;
import app.util.DateUtil;

import com.google.gson.Gson;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.Item;
import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.FreqQuestionModel;
import com.selsavik.wisdom.models.tbmodel.InfoModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.tab.home.ChooseDoQuestModeAct;
import com.selsavik.wisdom.tab.home.DoQuestAct;
import com.selsavik.wisdom.tab.home.chapter.ChapterAct;
import com.selsavik.wisdom.tab.home.papervc.TormeVioAct;
import com.selsavik.wisdom.tab.home.papervc.DirPaperAct;
import com.selsavik.wisdom.tab.info.DisplayInfoAct;
import com.selsavik.wisdom.tab.info.InfoAct;
import com.selsavik.wisdom.tab.mine.StudyReportAct;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TopicNavigator {
    /**
     * openItem and openTopic both assign this field; openTopic sets it in each handled case and
     * starts it once after its switch. The HighTest seeding block and the SimulationTest loop
     * declare a local i that hides this field only inside those blocks, and showInfoPage uses its
     * own local Intent.
     */
    public Intent i;

    /**
     * Reads the current exam's code before dispatching, so ExamConfig.currentExam must be set.
     * Both the named case and the default call openItem with the same arguments, so every exam
     * code currently gets the same navigation.
     */
    public void handleItem(Item item, Context context) {
        String topCode = ExamConfig.currentExam.s2_ExamCode;

        switch (topCode) {
            case "COCLevelOne":
                openItem(item, context);
                break;
            default:
                openItem(item, context);
                break;
        }
    }

    /**
     * Does nothing for a null context or an empty item. A topic code that matches no case falls
     * through the switch and nothing is launched. The nested switches repeat their outer labels,
     * so each inner case is reached only for that same code.
     */
    public final void openItem(Item item, Context context) {
        if(context == null) return ;
        if(item.isEmpty()){
            return;
        }
        InquireParamModel inquireParamModel;
        switch (item.topicCode) {
            case "SimulationContest":
            case "DailyContest":
            case "Intelligent":
            case "Note":
            case "Collect":
            case "WrongQuestion":
                // These six codes are all delegated; openTopic decides whether a screen opens or a
                // toast is shown.
                openTopic(item.topicCode, context);
                break;

            case "DailyPractice":
            case "WrongPractice":
            case "HighTest":
                switch (item.topicCode) {
                    case "DailyPractice":
                        openTopic("DailyPractice", context);
                        break;
                    case "WrongPractice":
                        // Counts the wrong-question rows of the current exam. If the query throws,
                        // count stays 0 and the user sees the empty-list toast instead of the mode
                        // chooser.
                        int count = 0;
                        SQLiteDatabase aConn = new DatabaseHelper(context).getReadableDatabase();
                        Cursor cursor = null;

                        String tmpSql = "select s2_ExamCode,s3_SubExamCode from WrongQuestion where " + ExamConfig.examWhereClause;
                        try {
                            cursor = aConn.rawQuery(tmpSql, null);
                            count = cursor.getCount();
                            cursor.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // The connection is closed before count is used, since only the number is
                        // needed afterwards.
                        if (aConn != null) aConn.close();

                        if(count == 0){
                            Toast.makeText(context, "您还没有做错过题目!", Toast.LENGTH_SHORT).show();
                            return ;
                        }

                        inquireParamModel = new InquireParamModel();
                        inquireParamModel.topicCode = "WrongPractice";
                        // The mode chooser gets the topic and the number of rows found; for
                        // example, 12 wrong-question rows give totalQuests 12.
                        inquireParamModel.totalQuests = count;

                        i = new Intent(context, ChooseDoQuestModeAct.class);
                        i.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
                        context.startActivity(i);
                        break;
                    case "HighTest":

                        // A fresh readable connection is opened here. It stays open through the
                        // seeding below and is closed only after the recount.
                        aConn = new DatabaseHelper(context).getReadableDatabase();

                        tmpSql = "select s2_ExamCode,s3_SubExamCode from FreqQuestion where "+ExamConfig.examWhereClause;
                        count =0;

                        try {
                            cursor = aConn.rawQuery(tmpSql, null);
                            count = cursor.getCount();
                            cursor.close();
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // no frequent questions yet: seed 80 random questions of the current exam
                        if(count == 0){
                            QuestionCoreData qdao =new QuestionCoreData(context);
                            FreqQuestionDao fdao=new FreqQuestionDao(context);
                            // This local i hides the intent field only inside this block; the
                            // intent built after the block uses the field again.
                            int i,s1_Id;
                            List<QuestionModel> questions;

                            String strSql = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from Question where "+ExamConfig.examWhereClause+" limit 1";
                            // The smallest and largest question ids of the current exam bound the
                            // random draw.
                            int maxS1_Id=qdao.queryMaxId(strSql);

                            strSql = "select min(s1_Id) as minS1_Id,s2_ExamCode,s3_SubExamCode from Question where "+ExamConfig.examWhereClause+" limit 1";
                            int minS1_Id=qdao.queryMinId(strSql);

                            // The upper bound passed is the largest id minus one, so ids from 1 to
                            // 500 give the call the arguments 1, 499 and 80.
                            List<Integer> randoms= DateUtil.randomIndexes(minS1_Id,maxS1_Id-1,80);

                            FreqQuestionModel freqQst;
                            for (i=0;i<randoms.size();i++){
                                s1_Id=randoms.get(i);
                                strSql = " select * from Question where s1_Id="+s1_Id;
                                questions= qdao.queryQuestions(strSql);
                                // An id with no matching Question row is skipped, so fewer rows
                                // than ids drawn can be inserted when ids have gaps.
                                if(questions.size()==1){
                                    freqQst=new FreqQuestionModel();
                                    freqQst.s2_ExamCode= questions.get(0).s2_ExamCode;
                                    freqQst.s3_SubExamCode= questions.get(0).s3_SubExamCode;
                                    freqQst.s4_QuestionId=questions.get(0).s1_Id;
                                    freqQst.s5_CreateDate= DateUtil.currentDateTime();
                                    // Each seeded row starts as not practiced, with a rate of 1.
                                    freqQst.s6_HasPracticed=0;
                                    freqQst.s7_Rate=1;
                                    fdao.insertFreqQuestion(freqQst);
                                    Log.i("FreqQuest","============成功插入一条数据"+freqQst.s4_QuestionId);
                                }
                            }
                            // Both DAOs are closed before the recount, which reads through aConn
                            // instead.
                            fdao.close();
                            qdao.close();

                            // Recounts after seeding so that totalQuests reflects the rows
                            // actually inserted.
                            tmpSql = "select s2_ExamCode,s3_SubExamCode from FreqQuestion where "+ExamConfig.examWhereClause;
                            count = 0;

                            try {
                                cursor = aConn.rawQuery(tmpSql, null);
                                count = cursor.getCount();
                                cursor.close();
                            }catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        if (aConn != null) aConn.close();

                        // Unlike WrongPractice, there is no empty check here, so the chooser opens
                        // even if the count is still 0.
                        inquireParamModel = new InquireParamModel();
                        inquireParamModel.topicCode = "HighTest";
                        inquireParamModel.totalQuests = count;

                        i = new Intent(context, ChooseDoQuestModeAct.class);
                        i.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
                        context.startActivity(i);
                        break;
                }
                break;
            case "SimulationTest":
            case "YaTi":
                switch (item.topicCode) {
                    case "SimulationTest":
                    case "YaTi":
                        // A template paper for this exam, sub exam, current period and topic code,
                        // sized by ExamConfig.syncLimit. createPaper uses it when no paper exists
                        // yet.
                        PaperModel paper = new PaperModel();
                        paper.examCode = ExamConfig.currentExam.s2_ExamCode;
                        paper.subExamCode = ExamConfig.currentExam.s3_SubExamCode;
                        paper.examPeriod = DateUtil.currentExamPeriod();
                        paper.typeCode = item.topicCode;
                        paper.questionCount = ExamConfig.syncLimit;
                        CombinedPaperDao combinedPaperDao = new CombinedPaperDao(context);

                        // Limits CombinedPaper to rows of the current exam, sub exam, period and
                        // paper type. The same clause feeds the grouped query below.
                        String examJoin =" where " + ExamConfig.examWhereClause +
                                " AND s3_SubExamCode='" + paper.subExamCode + "'" +
                                " AND s4_ExamPeriod='" + paper.examPeriod + "'" +
                                " AND s5_ExamPaperTypeCode='" + paper.typeCode + "'";

                        // Grouping by paper serial number gives one row per paper with its count
                        // of rows, newest period first.
                        String strSql = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN, count(s3_SubExamCode) as count from  CombinedPaper " + examJoin;
                        strSql += " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN ";
                        strSql += " Order by s4_ExamPeriod desc";
                        List<PaperModel> paperModels = combinedPaperDao.queryPapers(strSql);

                        // Only an empty result triggers creation. This branch has no daily reset,
                        // so papers already made for the period are kept.
                        if (paperModels.size() == 0) {
                            for (int i = 0; i < 3; i++)        //模拟人生里面初始默认创建3张模拟考卷
                                combinedPaperDao.createPaper(paper);
                            // Re-query so the list sent to TormeVioAct includes the papers just
                            // created.
                            paperModels = combinedPaperDao.queryPapers(strSql);
                        }
                        combinedPaperDao.close();

                        i = new Intent(context, TormeVioAct.class);
                        i.putExtra("topicCode", item.topicCode);
                        // TormeVioAct receives the paper list under jsonPaperModels and the
                        // topic under topicCode.
                        i.putExtra("jsonPaperModels", new Gson().toJson(paperModels));
                        context.startActivity(i);
                        break;
                }
                break;
            case "ZhenTi":
                // Only the topic code is passed; DirPaperAct gets no paper list from here.
                i = new Intent(context, DirPaperAct.class);
                i.putExtra("topicCode", item.topicCode);
                context.startActivity(i);
                break;
            case "ChapterPractice":
                // ChapterAct is started with no extras.
                i = new Intent(context, ChapterAct.class);
                context.startActivity(i);
                break;
            case "StudyReport":
                // The report screen receives only the topic code in its parameter model.
                inquireParamModel = new InquireParamModel();
                inquireParamModel.topicCode = item.topicCode;

                i = new Intent(context, StudyReportAct.class);
                i.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
                context.startActivity(i);
                break;

            case "BKGG":
            case "KSBM":
            case "RCAP":
            case "KSSJ":
            case "CJCX":
            case "KSDG":
            case "KSJY":
            case "KSZL":
            case "BKTJ":
            case "FORUM":
                switch (item.topicCode) {
                    case "BKGG":
                    case "KSBM":
                    case "RCAP":
                    case "KSSJ":
                    case "CJCX":
                    case "KSDG":
                    case "KSJY":
                    case "KSZL":
                    case "BKTJ":
                    case "FORUM":
                        // Every info code opens the same InfoAct, which tells them apart by the
                        // topicCode in the JSON.
                        inquireParamModel = new InquireParamModel();
                        inquireParamModel.topicCode = item.topicCode;

                        i = new Intent(context, InfoAct.class);
                        i.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
                        context.startActivity(i);
                        break;
                }
                break;
            case "SAgreement":
            case "HELP":
            case "ABOUT":
            case "HELP_AI":
                // These four codes show fixed text taken from string resources.
                showInfoPage(item.topicCode,context);
                break;
        }
    }

    /**
     * Dispatches a topic to its quiz screen. Each handled case sets the field i and breaks to the
     * single startActivity call at the end. An unknown code, or an empty Collect, WrongQuestion or
     * Note table, returns before that call and starts nothing.
     */
    public final void openTopic(String topicCode,Context context) {
        PaperModel paper;
        List<PaperModel> paperModels;
        switch (topicCode) {
            case "DailyPractice":
            case "SimulationContest":
            case "DailyContest":
                paper = new PaperModel();
                paper.examCode = ExamConfig.currentExam.s2_ExamCode;
                paper.subExamCode = ExamConfig.currentExam.s3_SubExamCode;
                paper.examPeriod = DateUtil.currentExamPeriod();
                paper.typeCode = topicCode;
                // SimulationContest papers use ExamConfig.syncLimit questions; DailyPractice and
                // DailyContest use ExamConfig.pageSize.
                paper.questionCount = ("SimulationContest".equals(topicCode))? ExamConfig.syncLimit:ExamConfig.pageSize;

                CombinedPaperDao combinedPaperDao = new CombinedPaperDao(context);

                String examJoin =" where " + ExamConfig.examWhereClause +
                            " AND s3_SubExamCode='" + paper.subExamCode + "'" +
                            " AND s4_ExamPeriod='" + paper.examPeriod + "'" +
                            " AND s5_ExamPaperTypeCode='" + paper.typeCode + "'";

                String strSql = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN, count(s3_SubExamCode) as count  from  CombinedPaper " + examJoin ;
                strSql+=" GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN ";
                strSql+=" Order by s4_ExamPeriod desc";
                paperModels = combinedPaperDao.queryPapers(strSql);

                // When no paper exists yet, one is created and read back.
                if(paperModels.size() == 0){
                    combinedPaperDao.createPaper(paper);
                    paperModels = combinedPaperDao.queryPapers(strSql);
                }else{
                    // Rows come newest period first, so the first row's create date is converted
                    // by DateUtil.toDateString and compared as text with today's date formatted as
                    // yyyy-MM-dd.
                    String maxCratDate = paperModels.get(0).createDate;
                    maxCratDate = DateUtil.toDateString(maxCratDate);
                    String nowDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    // When the latest paper was not created today, every paper for this exam, sub
                    // exam, period and type is deleted, and one fresh paper is created and read
                    // back. The result is one paper per day for these topics.
                    if(!nowDateTime.equals(maxCratDate)){
                        combinedPaperDao.executeSql("delete from CombinedPaper " + examJoin);
                        combinedPaperDao.createPaper(paper);
                        paperModels = combinedPaperDao.queryPapers(strSql);
                    }
                }
                combinedPaperDao.close();
                // If the read-back still finds nothing, the locally built template is sent
                // instead, so questionCount is still set.
                if(paperModels.size() > 0)
                    paper = paperModels.get(0);

                InquireParamModel inquireParamModel = new InquireParamModel();
                inquireParamModel.topicCode = topicCode;
                inquireParamModel.paperModel = paper;
                // totalQuests comes from the chosen paper's questionCount.
                inquireParamModel.totalQuests = paper.questionCount;

                // DailyPractice opens the mode chooser first; the two contests open straight into
                // QuizMode.
                if(topicCode.equals("DailyPractice")){
                    i = new Intent(context, ChooseDoQuestModeAct.class);
                }else{
                    i = new Intent(context, DoQuestAct.class);
                    i.putExtra("doQuestMode","QuizMode");
                }
                i.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
                break;
            case "Intelligent":
                // Intelligent sends only the topic code, with no paper and no count.
                inquireParamModel = new InquireParamModel();
                inquireParamModel.topicCode = topicCode;

                i = new Intent(context, DoQuestAct.class);
                i.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
                i.putExtra("doQuestMode","QuizMode");
                break;
            case "Collect":
            case "WrongQuestion":
            case "Note":
                // s holds the toast text for the chosen table and count holds its row count. The
                // three branches differ only in table name and message.
                String s="";
                SQLiteDatabase aConn;
                int count = 0;
                String tmpSql;
                Cursor cursor;

                if(topicCode.equals("Collect")){
                    s="您还没有收藏任何题目!";
                    tmpSql = "select s2_ExamCode,s3_SubExamCode from Collect where "+ExamConfig.examWhereClause;

                    aConn = new DatabaseHelper(context).getReadableDatabase();
                    try {
                        cursor = aConn.rawQuery(tmpSql, null);
                        count = cursor.getCount();
                        cursor.close();
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (aConn != null) aConn.close();

                }else if(topicCode.equals("WrongQuestion")){
                    s="您还没有做错过题目!";

                    tmpSql = "select s2_ExamCode,s3_SubExamCode from WrongQuestion where "+ExamConfig.examWhereClause;

                    aConn = new DatabaseHelper(context).getReadableDatabase();
                    try {
                        cursor = aConn.rawQuery(tmpSql, null);
                        count = cursor.getCount();
                        cursor.close();
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (aConn != null) aConn.close();

                }else if(topicCode.equals("Note")){
                    s="您还没有写任何笔记!";

                    tmpSql = "select s2_ExamCode,s3_SubExamCode from Note where "+ExamConfig.examWhereClause;

                    aConn = new DatabaseHelper(context).getReadableDatabase();
                    try {
                        cursor = aConn.rawQuery(tmpSql, null);
                        count = cursor.getCount();
                        cursor.close();
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (aConn != null) aConn.close();
                }

                // An empty table, or a failed query that leaves count at 0, shows the toast and
                // returns before the intent is started.
                if(count == 0){
                    Toast.makeText(context,s, Toast.LENGTH_SHORT).show();
                    return;
                }

                inquireParamModel = new InquireParamModel();
                inquireParamModel.topicCode = topicCode;
                inquireParamModel.totalQuests = count;

                i = new Intent(context, DoQuestAct.class);
                i.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
                // These saved lists open in ShowInfoMode rather than QuizMode.
                i.putExtra("doQuestMode","ShowInfoMode");
                break;
            default:
                // Codes not listed here start nothing.
                return;
        }
        context.startActivity(i);
    }

    /**
     * Builds an InfoModel from string resources for one of four fixed pages and opens
     * DisplayInfoAct with both the topic and the page as JSON. The Intent here is local, so the
     * shared field i is left unchanged. A code matching none of the cases still opens the page,
     * with an InfoModel whose fields this method did not set.
     */
    public final void showInfoPage(String topicCode, Context context) {
        InquireParamModel inquireParamModel = new InquireParamModel();
        inquireParamModel.topicCode = topicCode;

        Intent i;

        InfoModel info = new InfoModel();
        switch (topicCode) {
            case "SAgreement":
                info.setS4_Title(context.getString(R.string.sagreement_title));
                info.setS5_Detail(context.getString(R.string.sagreement_detail));
                info.setS6_Content(context.getString(R.string.sagreement_content));
                break;
            case "HELP":
                info.setS4_Title(context.getString(R.string.help_title));
                info.setS5_Detail(context.getString(R.string.help_detail));
                info.setS6_Content(context.getString(R.string.help_content));
                break;
            case "ABOUT":
                info.setS4_Title(context.getString(R.string.about_title));
                info.setS5_Detail(context.getString(R.string.about_detail));
                info.setS6_Content(context.getString(R.string.about_content));
                break;
            case "HELP_AI":
                // Only HELP_AI also sets s3_Func, to its own topic code.
                info.setS3_Func("HELP_AI");
                info.setS4_Title(context.getString(R.string.help_ai_operate_title));
                info.setS5_Detail(context.getString(R.string.help_ai_operate_detail));
                info.setS6_Content(context.getString(R.string.help_ai_operate_content));
                break;
        }

        // Two separate extras are sent: the parameter model under jsonInquireParamModel and the
        // page content under jsonInfoModel.
        i = new Intent(context, DisplayInfoAct.class);
        i.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
        i.putExtra("jsonInfoModel", new Gson().toJson(info));
        context.startActivity(i);
    }
}
