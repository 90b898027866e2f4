/*
 * Hosts a question-answering screen. It reads query parameters from the launching intent, loads
 * questions into a ViewPager through a paging adapter, and picks the bottom action buttons by call
 * source and answer mode. Paging is lazy: on the last page, onPageChecked or ensureLoaded calls
 * loadQuestions again, and when that adds nothing it falls back to loadChapterQuests, releasing
 * the adapter whenever the list grew. saveAnswer and removeAnswer keep answers in memory, while
 * recordAnswer writes LogTopic and LogQuestion rows to SQLite and collectQuestion writes Collect
 * rows. The static helpers and listener fields let separate listener classes drive navigation, and
 * openAnswerReport passes questions and answers as JSON to a report screen whose result
 * onActivityResult uses to jump back to a page.
 */
package com.selsavik.wisdom.tab.home;

import common.ui.base.BaseActivity;
import app.util.DateUtil;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import app.practice.PracticePagerAdapter;
import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.QuestionCoreData;
import app.dao.QuestionManager;
import app.sync.DataVersionUpdater;
import app.database.DatabaseHelper;
import app.home.doquest.listeners.DoQuestActionListener;
import app.home.doquest.listeners.DoQuestAdListener;
import app.home.doquest.listeners.DoQuestBackListener;
import app.home.doquest.listeners.DoQuestPageChangeListener;
import app.home.doquest.listeners.DoQuestQuestionsCallback;
import app.home.doquest.listeners.DoQuestSubmitTask;
import b.c.a.l.StatusBarHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.models.PartQuestModel2;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.CollectModel;
import com.selsavik.wisdom.models.tbmodel.DataVersionModel;
import com.selsavik.wisdom.models.tbmodel.ExamModel;
import com.selsavik.wisdom.models.tbmodel.LogQuestionModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.models.tbmodel.WrongQuestionModel;
import com.selsavik.wisdom.tab.home.answerreport.AnswerReportAct;

import java.util.ArrayList;
import java.util.List;

/**
 * Most state is public and shared with the listener classes built with this activity. The view
 * fields stay null until onCreate binds them, so no listener may touch them earlier.
 */
public class DoQuestAct extends BaseActivity {

    public String inquireJson = "";                //查询参数(json)
    public String doQuestMode = "PracticeMode";    //答题模式(PracticeMode:练习模式,QuizMode:测验模式,默认是练习模式)
    public String callSource = "Normal";           //调用来源(Normal:普通,AnswerSheetVC:答题卡,AnswerReportVC:答题报告,默认是Normal)
    /**
     * Parsed from the intent JSON in onCreate; its topicCode picks the title and the loading
     * branch. loadQuestions and loadChapterQuests change its totalQuests and numOfTotalQuests,
     * which recordAnswer then copies into log rows.
     */
    public InquireParamModel inquireParam;
    /**
     * recordAnswer treats a size of exactly one as the first answer of a fresh session, and
     * openAnswerReport serialises the whole list.
     */
    public List<AnswerModel> answers = new ArrayList<AnswerModel>();   //答案集合

    public ImageView naviImage;        //标题栏图标

    public TextView leftArrowView;     //左箭头
    public TextView answerView;        //答案
    public TextView submitView;        //交卷
    public TextView collectView;       //收藏
    public TextView rightArrowView;    //右箭头

    public Intent reportIntent;
    public ViewPager viewPager;        //试题视图
    public PracticePagerAdapter questAdapter;
    /**
     * Created during field initialisation with this activity, before onCreate runs; it supplies
     * question batches, section counts and wrong-question storage.
     */
    public QuestionManager questionRepo = new QuestionManager(this);
    /**
     * The same list object is handed to the pager adapter in onCreate. Paging code appends to it
     * in place and then calls questAdapter.release() when the size changed.
     */
    public List<QuestionModel> questions = new ArrayList<QuestionModel>(); //当前试题集合

    public Context context;
    /**
     * Index of the shown question, read by movePrevious, nextQuestion and collectQuestion;
     * collectQuestion needs it to lie within questions.
     */
    public int currentIndex = 0;

    /**
     * LogTopic row id of the current session, set by recordAnswer from max(s1_Id) and written into
     * every LogQuestion row; it stays 0 until such a lookup runs.
     */
    public int topicRecordId = 0;
    /**
     * One-shot flag: ensureLoaded sets it and the next onPageChecked clears it and skips its
     * loading, so the first page check after ensureLoaded does no extra loading.
     */
    public boolean suppressLoad = false;

    public AdView adView;

    //返回
    public static void goBack(DoQuestAct act) {
        // Routes through the backPressedDispatcher held by BaseActivity instead of closing the
        // screen directly.
        act.backPressedDispatcher.onBackPressed();
    }

    //移动到上一题
    public static void movePrevious(DoQuestAct act) {
        // On the first page (index 0) nothing happens; otherwise the pager scrolls with animation
        // to the previous page, which is already in the list.
        int index = act.currentIndex;
        if (index != 0) {
            act.viewPager.setCurrentItem(index - 1, true);
        }
    }

    public static boolean collectCurrent(DoQuestAct act) {
        // Static entry point for listener classes; returns collectQuestion's result, which is
        // false only when a new Collect row could not be built.
        return act.collectQuestion();
    }

    public static void showAnswerReport(DoQuestAct act) {
        act.openAnswerReport();
    }

    public static Context contextOf(DoQuestAct act) {
        return act.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //设置状态栏
        StatusBarHelper.apply(this);

        //1.接收参数
        inquireJson = getIntent().getStringExtra("jsonInquireParamModel");
        // Gson returns null for a null string, so the later uses of inquireParam.topicCode in this
        // method require the launcher to pass this extra.
        inquireParam = new Gson().fromJson(inquireJson,InquireParamModel.class);
        doQuestMode = getIntent().getStringExtra("doQuestMode");
        callSource = getIntent().getStringExtra("CallSource");

        // Only callSource gets a default; doQuestMode may stay null, in which case the button
        // block below is skipped and the layout's own visibility stands.
        if (callSource == null) {
            callSource = "Normal";
        }

        requestFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.act_do_quest);
        // The title text is looked up in QuestionConfig.practiceModes by topicCode.
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, QuestionConfig.practiceModes.get(inquireParam.topicCode));

        naviImage = (ImageView) this.findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(naviClickListener);
        leftArrowView = (TextView) findViewById(R.id.text_v_left_arrow);
        answerView = (TextView) findViewById(R.id.text_v_answer);
        submitView = (TextView) findViewById(R.id.text_v_submit_paper);
        collectView = (TextView) findViewById(R.id.text_v_collect);
        rightArrowView = (TextView) findViewById(R.id.text_v_right_arrow);

        //2.给操作视图(底部操作按钮区)设置值
        if (callSource != null && doQuestMode != null) {
            {
                //1.设置初始隐藏
                leftArrowView.setVisibility(View.GONE);
                answerView.setVisibility(View.GONE);
                submitView.setVisibility(View.GONE);
                collectView.setVisibility(View.GONE);
                rightArrowView.setVisibility(View.GONE);
            }

            //2.已经设置调用来源模式
            if(callSource.equals("AnswerReportVC_ErrorQuest")
                    || callSource.equals("AnswerReportVC_FullQuest")){
                // Questions opened from an answer report get only previous, collect and next;
                // answer and submit stay hidden whatever the mode.
                leftArrowView.setVisibility(View.VISIBLE);
                collectView.setVisibility(View.VISIBLE);
                rightArrowView.setVisibility(View.VISIBLE);              }
            else {
                //3.根据模式给视图设置值
                if (doQuestMode.equals("PracticeMode")) {
                    //3.1.练习模式
                    leftArrowView.setVisibility(View.VISIBLE);
                    // Practice mode shows every button except the answer button.
                    submitView.setVisibility(View.VISIBLE);
                    collectView.setVisibility(View.VISIBLE);
                    rightArrowView.setVisibility(View.VISIBLE);

                } else if (doQuestMode.equals("QuizMode")) {
                    //3.2.测验模式(答案,交卷,收藏动作有效)
                    answerView.setVisibility(View.VISIBLE);
                    submitView.setVisibility(View.VISIBLE);
                    collectView.setVisibility(View.VISIBLE);
                } else if (doQuestMode.equals("ShowInfoMode")) {
                    //3.3.显示试题信息模式(显示收藏)
                    leftArrowView.setVisibility(View.VISIBLE);
                    // Any other mode string matches no branch and leaves all five buttons hidden.
                    collectView.setVisibility(View.VISIBLE);
                    rightArrowView.setVisibility(View.VISIBLE);
                }
            }
        }
        //3.列表视图事件
        this.loadQuestions();
        //4.给操作视图设置单击事件
        leftArrowView.setOnClickListener(buttonClickListener);
        // All six views, including the answer-sheet view, share the one listener instance created
        // at field initialisation.
        answerView.setOnClickListener(buttonClickListener);
        collectView.setOnClickListener(buttonClickListener);
        rightArrowView.setOnClickListener(buttonClickListener);
        submitView.setOnClickListener(buttonClickListener);
        findViewById(R.id.text_v_answer_sheet).setOnClickListener(buttonClickListener);
        //5.加载试题视图
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter receives the list that loadQuestions just filled, so later in-place appends
        // to questions are visible to it.
        this.questAdapter = new PracticePagerAdapter(this, questions);
        this.questAdapter.topicCode = inquireParam.topicCode;
        this.questAdapter.mode = doQuestMode;

        this.viewPager.setAdapter(questAdapter);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        //6.跳转到某一页(继续答题)
        if (callSource.equals("ContinueToDoQuest")) {
            int numOfTotalQuests = inquireParam.numOfTotalQuests;
            this.jumpTo(numOfTotalQuests, "Left");
            this.ensureLoaded(numOfTotalQuests + 2);
        }

        //7.比较登录日期,满足条件时启动后台任务并更新登录日期
        {
            String nowDate = DateUtil.currentDateTime();
            String recordDate = QuestionConfig.currentUser.getS8_LoginDate();

            long dayDiff = DateUtil.daysBetween(nowDate,recordDate);
            // Runs the background task when daysBetween gives zero or more, then stores today's
            // date as the login date.
            if (dayDiff >= 0) {
                // The submit task runs on its own thread, and the login date is updated at once
                // without waiting for the task to finish.
                DoQuestSubmitTask task = new DoQuestSubmitTask(this);
                new Thread(task).start();
                QuestionConfig.currentUser.setS8_LoginDate(DateUtil.currentDateTime());
            }
        }

        // A default ad request is used; the listener is built with this activity and onDestroy
        // destroys the view.
        adView = (AdView) this.findViewById(R.id.ad_view);
        adView.setAdListener(new DoQuestAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Instance field initialisers run during construction, before onCreate, so these listener
     * objects already exist when onCreate attaches them.
     */
    public ImageView.OnClickListener naviClickListener = new DoQuestBackListener(this);

    public TextView.OnClickListener buttonClickListener = new DoQuestActionListener(this);

    /**
     * Set by loadChapterQuests: true once chapter questions are being appended, false when
     * topicCode is not ChapterPractice. While true, paging skips loadQuestions.
     */
    public boolean isChapterMode = false;

    /***
     * 加载试题
     */
    public final void loadQuestions() {
        // Appends the next batch for the topic to questions, except in error-question report mode,
        // where the list is rebuilt.
        List<QuestionModel> inquireQuestions = new ArrayList<QuestionModel>();

        //1.1.查询条件来源于试题报告中错题模式
        if (this.callSource.equals("AnswerReportVC_ErrorQuest")) {
            String jsonErrorQuests = getIntent().getStringExtra("jsonErrorQuests");

            // The report passes its wrong questions as JSON; only their ids are used, each re-read
            // from the Question table under the current exam filter.
            questions = new Gson().fromJson(jsonErrorQuests, new DoQuestQuestionsCallback(this).getType());
            //构建试题集合
            List<QuestionModel> temps = new ArrayList<QuestionModel>();
            if (questions != null && questions.size() != 0) {
                QuestionCoreData coreData = new QuestionCoreData(this);
                final String sql = "select * from Question where "+ ExamConfig.examWhereClause;
                for (int i = 0; i < questions.size(); i++) {
                    QuestionModel aQuestion = questions.get(i);

                    String sql_temp = sql + " And s1_Id=" + aQuestion.getS1_Id();
                    List<QuestionModel> list = coreData.queryQuestions(sql_temp);
                    // A question is kept only when exactly one row matches. Ids not found are
                    // dropped without notice, so the list can be shorter than the report's.
                    if (list.size() == 1) {
                        temps.add(list.get(0));
                    }
                }

                coreData.close();
            }
            // This assigns a new list object to questions instead of appending.
            questions = temps;
        } else {
            //1.2.查询条件来源于普通查询
            List<QuestionModel> temps = new ArrayList<QuestionModel>();
            // Every listed topic calls the same repository load and appends the result. What a
            // repeated call returns depends on how QuestionManager reads inquireParam.
            switch (inquireParam.topicCode){
                case "ChapterPractice":{
                    temps = questionRepo.loadQuestions(inquireParam);
                    if(temps.size() > 0){
                        questions.addAll(temps);
                    }
                    break;
                }
                case "ZhenTi":{//真题
                    temps =questionRepo.loadQuestions(inquireParam);
                    if(temps.size() > 0){
                        questions.addAll(temps);
                    }
                    break;
                }
                case "DailyPractice":{
                    temps =questionRepo.loadQuestions(inquireParam);
                    if(temps.size() > 0){
                        questions.addAll(temps);
                    }
                    break;
                }
                case "DailyContest":
                case "SimulationContest":
                case "SimulationTest":
                case "YaTi":{
                    temps = questionRepo.loadQuestions(inquireParam);
                    if(temps.size() > 0){
                        questions.addAll(temps);
                    }
                    break;
                }
                case "WrongPractice":
                case "HighTest":{
                    temps = questionRepo.loadQuestions(inquireParam);
                    if(temps.size() > 0){
                        questions.addAll(temps);
                    }
                    break;
                }
                case "Collect":
                case "WrongQuestion"://错题
                case "Note":{
                    temps = questionRepo.loadQuestions(inquireParam);
                    if(temps.size() > 0){
                        questions.addAll(temps);
                    }
                    break;
                }
                case "Intelligent":{//智能组卷
                    temps = questionRepo.loadQuestions(inquireParam);
                    if(temps.size() > 0){
                        questions.addAll(temps);
                    }
                    // Intelligent papers set totalQuests to the count loaded so far, e.g. 20 after
                    // a first batch of 20 questions.
                    inquireParam.totalQuests = questions.size();
                    break;
                }

                // An unknown topicCode leaves questions untouched, so callers see no growth.
                default:{
                    return;
                }
            }
        }
    }


    /***
     * 跳转到某个试题
     * @param numOfTotalQuests
     * @param turnDirection
     */
    public final void jumpTo(int numOfTotalQuests, String turnDirection) {
        // Loading comes before the bound check, so an index beyond what can be loaded is ignored.
        // Only turnDirection "Left" moves the pager, and ensureLoaded sets suppressLoad as a side
        // effect.
        ensureLoaded(numOfTotalQuests);
        //1.加载试题
        //1.1.当试题下标不合法时
        if (numOfTotalQuests >= this.questions.size()) {
            return;
        }
        //1.2.当试题下标合法时
        {
            //1.2.1.移动试题
            if (turnDirection == "Left") {
                this.viewPager.setCurrentItem(numOfTotalQuests, true);
            }
        }
    }

    /***
     * 记录答案
     * @param answer
     * @param numOfTotalQuests
     */
    public void recordAnswer(AnswerModel answer,int numOfTotalQuests) {
        //1.保存答题顺序
        //1.1.首次加载试题时,第一次选择
        if (answers.size() == 1 && !callSource.equals("ContinueToDoQuest")
                && !callSource.equals("AnswerReportVC_ErrorQuest")
                && !callSource.equals("AnswerReportVC_FullQuest")) {
            // Runs only for the first answer of a fresh session: exactly one entry in answers, and
            // not resumed or opened from a report. It inserts a LogTopic row for the current exam,
            // subject and topic.
            String currentDate = DateUtil.currentDateTime();
            ExamModel currentExam = ExamConfig.currentExam;
            String examCode = currentExam.s2_ExamCode;
            String subjectCode = currentExam.s3_SubExamCode;
            String testCode = inquireParam.topicCode;
            //保存数据到LogTopic
            SQLiteDatabase logTopicDb = new DatabaseHelper(this).getReadableDatabase();
            // Empty exam or subject codes skip the insert, but the max-id lookup below still runs
            // and may pick up an older row.
            if (examCode.equals("") || subjectCode.equals("")) {
                Log.e("LogTopicCoreData",
                        "=====LogTopicCoreData->insertLogTopic 保存数据失败,参数 logTopicModel 为Empty");
            } else {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", examCode);
                values.put("s3_SubExamCode", subjectCode);
                values.put("s4_TopicCode", testCode);
                values.put("s5_CreateDate", currentDate);
                try {
                    logTopicDb.insert("LogTopic", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ExamConfig.logEnabled) {
                    Log.i("LogTopicCoreData", "=====插入一条数据到LogTopic表:"
                            + "LogTopicModel{s1_Id=0, s2_ExamCode='" + examCode + "', s3_SubExamCode='"
                            + subjectCode + "', s4_TopicCode='" + testCode + "', s5_CreateDate='" + currentDate + "'}");
                }
            }
            if (logTopicDb != null) {
                logTopicDb.close();
            }

            //获取LogTopic的主键
            SQLiteDatabase logTopic = new DatabaseHelper(this).getReadableDatabase();
            // The session id is taken as the largest s1_Id under the exam filter rather than from
            // insert's return value; no row or an error leaves 0.
            String maxSql = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where "
                    + ExamConfig.examWhereClause + " limit 1";
            int maxId = 0;
            try {
                Cursor cursor = logTopic.rawQuery(maxSql, null);
                maxId = cursor.moveToNext() ? cursor.getInt(cursor.getColumnIndex("maxS1_Id")) : 0;
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.topicRecordId = maxId;
            if (logTopic != null) {
                logTopic.close();
            }
        }

        //1.2.继续答题
        if (callSource.equals("ContinueToDoQuest")) {
            //获取LogTopic的主键
            SQLiteDatabase logTopic = new DatabaseHelper(this).getReadableDatabase();
            // Resumed sessions insert nothing and reuse the newest LogTopic id, so their answers
            // attach to the latest session row.
            String maxSql = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where "
                    + ExamConfig.examWhereClause + " limit 1";
            int maxId = 0;
            try {
                Cursor cursor = logTopic.rawQuery(maxSql, null);
                maxId = cursor.moveToNext() ? cursor.getInt(cursor.getColumnIndex("maxS1_Id")) : 0;
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.topicRecordId = maxId;
            if (logTopic != null) {
                logTopic.close();
            }
        }
        //2.保存试题答题情况
        if(numOfTotalQuests == -1) {
            //容错处理
            Log.e("DoQiestAct","insertLogQuestion() indexNum=-1,保存失败");
        } else {
            //2.1.封装数据
            LogQuestionModel logQuestionModel = new LogQuestionModel();
            // An index of -1 skips logging; otherwise each call writes one LogQuestion row. Its
            // exam code comes from the current exam, and the other fields come from the answer and
            // the query.
            logQuestionModel.s2_ExamCode = ExamConfig.currentExam.s2_ExamCode;
            logQuestionModel.s3_SubExamCode = answer.subExamCode;
            logQuestionModel.s4_TopicCode = answer.topicCode;
            logQuestionModel.s5_QuestionId = answer.id;
            logQuestionModel.s6_MyOption = answer.myOption;
            logQuestionModel.s7_TopicRecordId = this.topicRecordId;
            logQuestionModel.s8_SectionNum = answer.sectionNum;
            InquireParamModel param = this.inquireParam;
            PaperModel paperModel = param.paperModel;
            // paperModel is read without a null check, so the query must carry a paper.
            logQuestionModel.s9_PaperSN = paperModel.paperSN;
            logQuestionModel.s10_DoQuestMode = this.doQuestMode;
            logQuestionModel.s11_CreateDate = answer.startTime;//试题报告-》开始作答时间
            logQuestionModel.s12_EndTime = answer.endTime;  //试题报告-》结束作答时间
            logQuestionModel.s13_CorrectOption = answer.correctOption;  //试题-》试题正确答案
            // s14 holds the zero-based page index passed in, and s15 holds the query's
            // totalQuests.
            logQuestionModel.s14_NumOfTotalQuests = numOfTotalQuests;   //试卷-》试题下标
            logQuestionModel.s15_TotalQuests = param.totalQuests;      //试题-》试题总数
            logQuestionModel.s16_ExamPeriod = paperModel.examPeriod;
            logQuestionModel.s17_ExamPaperTypeCode = paperModel.typeCode;
            //2.2.保存数据到LogQuestion
            SQLiteDatabase logQuestion = new DatabaseHelper(this).getReadableDatabase();
            // A model reporting isEmpty() is logged and not written.
            if (logQuestionModel.isEmpty()) {
                Log.e("LogQuestionCoreData",
                        "=====LogQuestionCoreData->insertLogQuestion 保存数据失败,参数 logQuestionModel 为Empty");
            } else {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", logQuestionModel.s2_ExamCode);
                values.put("s3_SubExamCode", logQuestionModel.s3_SubExamCode);
                values.put("s4_TopicCode", logQuestionModel.s4_TopicCode);
                values.put("s5_QuestionId", Integer.valueOf(logQuestionModel.s5_QuestionId));
                values.put("s6_MyOption", logQuestionModel.s6_MyOption);
                values.put("s7_TopicRecordId", Integer.valueOf(logQuestionModel.s7_TopicRecordId));
                values.put("s8_SectionNum", Integer.valueOf(logQuestionModel.s8_SectionNum));
                values.put("s9_PaperSN", Integer.valueOf(logQuestionModel.s9_PaperSN));
                values.put("s10_DoQuestMode", logQuestionModel.s10_DoQuestMode);
                values.put("s11_CreateDate", logQuestionModel.s11_CreateDate);
                values.put("s12_EndTime", logQuestionModel.s12_EndTime);
                values.put("s13_CorrectOption", logQuestionModel.s13_CorrectOption);
                values.put("s14_NumOfTotalQuests", Integer.valueOf(logQuestionModel.s14_NumOfTotalQuests));
                values.put("s15_TotalQuests", Integer.valueOf(logQuestionModel.s15_TotalQuests));
                values.put("s16_ExamPeriod", logQuestionModel.s16_ExamPeriod);
                values.put("s17_ExamPaperTypeCode", logQuestionModel.s17_ExamPaperTypeCode);
                try {
                    logQuestion.insert("LogQuestion", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ExamConfig.logEnabled) {
                    Log.i("LogQuestionCoreData", "=====插入一条数据到LogQuestion表:" + logQuestionModel.toString());
                }
            }
            if (logQuestion != null) {
                logQuestion.close();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, whatever the request code. A null data intent is caught
        // as a NullPointerException and ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        String editedCallSource;
        try {
            editedCallSource = data.getStringExtra("CallSource");
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }

        //重新加载答题界面

        switch (editedCallSource) {

            case "AnswerSheetVC": {
                //答题卡
                int currentQuestionNum = data.getIntExtra("position", 0);

                // Answer sheet and answer report both return a page position, defaulting to 0. The
                // screen jumps there and asks for two pages ahead, e.g. position 7 calls
                // ensureLoaded(9).
                this.jumpTo(currentQuestionNum, "Left");
                this.ensureLoaded(currentQuestionNum + 2);
                break;
            }
            case "AnswerReportVC": {
                //答题报告
                int currentQuestionNum = data.getIntExtra("position", 0);

                this.jumpTo(currentQuestionNum, "Left");
                this.ensureLoaded(currentQuestionNum + 2);
                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy so it is released together with the
        // activity.
        adView.destroy();
        super.onDestroy();
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new DoQuestPageChangeListener(this);
    /***
     * 保存答案
     * @param answer
     */
    public void saveAnswer(AnswerModel answer) {
        // An id of 0 stands for no question and is ignored.
        if (answer.id == 0) {
            return;
        }

        //1.按题型判断是否先移除旧的答案
        if(QuestionConfig.isEssayQuestion(answer.questionTypeCode)){
            //1.1.先从当前答案集合中查找(移除)旧的答案
            for (int i = 0; i < this.answers.size(); i++) {
                // Only types for which QuestionConfig.isEssayQuestion returns true replace an
                // earlier answer with the same id. Other types are appended on each call, so two
                // saves for question 42 leave two entries.
                AnswerModel answer_temp = this.answers.get(i);
                if (answer.id == answer_temp.id) {
                    this.answers.remove(i);
                    break;
                }
            }
        }
        //2.添加答案
        this.answers.add(answer);
    }

    /***
     * 移除答案
     * @param answer
     */
    public void removeAnswer(AnswerModel answer){
        if (answer.id == 0) {
            return;
        }

        //1.从当前答案集合中查找(移除)旧的答案
        for (int i = 0; i < this.answers.size(); i++) {
            // Removes only the first entry with this id; further entries for it left by saveAnswer
            // remain.
            AnswerModel answer_temp = this.answers.get(i);
            if (answer.id == answer_temp.id) {
                this.answers.remove(i);
                break;
            }
        }
    }

    /***
     * 保存错题
     * @param question
     */
    public void saveWrongQuestion(AnswerModel question) {
        //封装数据
        WrongQuestionModel wrongQuestion = new WrongQuestionModel();
        // Only exam code, subject code and question id are filled; how duplicates are stored is up
        // to QuestionManager.addWrongQuestion.
        wrongQuestion.s2_ExamCode = question.examCode;
        wrongQuestion.s3_SubExamCode = question.subExamCode;
        wrongQuestion.s4_QuestionId = question.id;
        questionRepo.addWrongQuestion(wrongQuestion);
    }

    /***
     * 移动到下一题
     * @param numOfTotalQuests
     * @param turnDirection
     */
    public void moveNext(int numOfTotalQuests,String turnDirection){
        // onPageChecked runs first, so on the last page more questions may be appended before the
        // bound check. Index 9 of 10 moves to 10 only if that load grew the list.
        onPageChecked(numOfTotalQuests);

        int questionCount = this.questions.size();
        //1.加载试题
        //1.1.当试题下标不合法时
        if (numOfTotalQuests == questionCount - 1) {
            // On the last loaded question the pager stays put.
            return;
        }
        //1.2.当试题下标合法时
        {
            //1.2.1.移动试题
            if(turnDirection == "Left"){
                this.viewPager.setCurrentItem(numOfTotalQuests + 1,true);
            }
        }
    }

    /***
     * 当选择页时
     * @param position
     */
    public void onPageChecked(int position){
        int questionCount = this.questions.size();
        // Loading is triggered only at the last page, e.g. position 9 with 10 questions gives
        // currentNum 10.
        int currentNum = position + 1;
        //1.当切换至返回到该个页面
        if (suppressLoad) {
            // A pending suppressLoad is consumed here even when this is not the last page.
            suppressLoad = false;
            return;
        }
        //2.当前总题数=当前滑动下标+1(当前滑动到最后一个试题时)
        if(currentNum == questionCount) {
            //3.当前若不加载章一卷题
            if(!isChapterMode) {
                //3.1.加载普通试题
                loadQuestions();
                //3.2.当未加载普通试题数据时,则加载章一卷试题
                if(questionCount == questions.size()) {
                    // When loadQuestions added nothing, the chapter loader is tried; it turns
                    // chapter mode on only for ChapterPractice.
                    loadChapterQuests();
                }
            } else {
                //4.若当前加载章一卷试题
                //4.1.加载章一卷试题
                loadChapterQuests();
            }
            // questionCount was read before loading, so any growth triggers
            // questAdapter.release().
            if (questionCount != questions.size()) {
                questAdapter.release();
            }
        }
    }

    /***
     * 确保已经加载
     */
    public final void ensureLoaded(int numOfTotalQuests) {
        // Set on every call, even when nothing is loaded, so the next onPageChecked always skips.
        suppressLoad = true;
        final int questionCount = this.questions.size();
        // An index already inside the list needs no work.
        if (numOfTotalQuests < questionCount) {
            return;
        }
        boolean reachedLast = false;
        final int pageSize = 10;

        //1.若不加载章一卷
        if(!isChapterMode) {
            // The division is on ints, so it truncates before Math.ceil sees it. With 10 loaded
            // and index 25, (25 - 10) / 10 is 1, and loadQuestions runs twice; whether that covers
            // the index depends on batch size.
            int turns = (int) Math.ceil((numOfTotalQuests - questionCount) / pageSize);
            //1.1.加载普通试题
            for (int i = 0; i < (turns + 1); i++) {
                loadQuestions();
            }
        }

        //2.加载章一卷试题
        //2.1.若为章一卷模式
        if("ChapterPractice".equals(this.inquireParam.topicCode)) {
            // For ChapterPractice the section's question count is compared with index + 1, and
            // equality marks the section's last question, e.g. 30 questions and index 29.
            String countWhereClause = ExamConfig.examWhereClause + " AND s6_SectionNum=" + this.inquireParam.sectionNum + "";
            //2.1.1.若当前下标+1=当前章节试题总数(拉到最后一页时)
            if (questionRepo.countQuestions(countWhereClause) == (numOfTotalQuests + 1)) {
                reachedLast = true;
            }
        }
        // Chapter questions are appended when the normal loads added nothing or the section end
        // was reached. For other topics loadChapterQuests only clears isChapterMode.
        if (questionCount == questions.size() || reachedLast) {
            loadChapterQuests();
        }

        //3.刷新数据
        if(questionCount != questions.size()){
            questAdapter.release();
        }
    }

    /***
     * 加载章一卷试题
     */
    public final void loadChapterQuests() {
        // Any topic other than ChapterPractice clears chapter mode, so paging returns to
        // loadQuestions.
        if (!this.inquireParam.topicCode.equals("ChapterPractice")) {
            this.isChapterMode = false;
            return;
        }
        //1.设置采用章一卷模式
        this.isChapterMode = true;

        QuestionCoreData questionCore = new QuestionCoreData(this);
        DataVersionUpdater versionCore = new DataVersionUpdater(this);

        // Scans the local data versions for the first one of the current subject with data
        // sequence 0; the break below stops after that one.
        List<DataVersionModel> dataVersions = versionCore.loadLocalVersions();

        for (int i = 0; i < dataVersions.size(); i++) {
            DataVersionModel version = dataVersions.get(i);
            //(0:章一卷)
            if(!version.getS3_SubExamCode().equals(ExamConfig.currentExam.s3_SubExamCode)
                    || version.getDataSequence() != 0){
                continue;
            }
            //1.1.更新章一卷数据
            versionCore.checkAndApply(version);
            //1.2.继续加载章一卷数据
            String sql = ("select * from Question where" + ExamConfig.examWhereClause + " AND s3_SubExamCode='" +
                    version.s3_SubExamCode +
                    "' AND s4_ExamPeriod='" +
                    version.s4_ExamPeriod +
                    "' AND s5_ExamPaperTypeCode='" +
                    version.s5_ExamPaperTypeCode +
                    "' AND s6_SectionNum=" +
                    "" + inquireParam.sectionNum);
            // The query filters by the version's subject, period and paper type and by the query's
            // section. Every matching row is appended without checking for questions already in
            // the list.
            List<QuestionModel> allQuestions = questionCore.queryQuestions(sql);
            Log.i("DoQuestAct", "========服务器下载：" + allQuestions.size());
            for (int j = 0; j < allQuestions.size(); j++) {
                questions.add(allQuestions.get(j));
            }
            // Both counters grow by the number appended, e.g. a totalQuests of 40 becomes 55 after
            // 15 rows.
            inquireParam.numOfTotalQuests = inquireParam.numOfTotalQuests + allQuestions.size();  //设置题数=题数+刚加载的数量
            inquireParam.totalQuests = inquireParam.totalQuests + allQuestions.size();
            break;
        }
        questionCore.close();
    }

    /***
     * 打开答题报告
     */
    public final void openAnswerReport() {
        // Opens AnswerReportAct; the overload taking a target class sends the same extras to
        // another screen.
        openAnswerReport(AnswerReportAct.class);
    }

    /***
     * 打开答题报告或答题卡(两者读取相同的参数)
     */
    public final void openAnswerReport(Class<?> target) {
        //构建DoQuestModels集合
        List<PartQuestModel2> doQuestModels2 = new ArrayList<PartQuestModel2>();
        // Only id, question type code and correct option of each loaded question are sent.
        for (int i = 0; i < this.questions.size(); i++) {
            PartQuestModel2 doQuestModel2 = new PartQuestModel2();

            doQuestModel2.s1_Id = this.questions.get(i).s1_Id;
            doQuestModel2.s8_QuestionTypeCode = this.questions.get(i).s8_QuestionTypeCode;
            doQuestModel2.s18_CorrectOption = this.questions.get(i).s18_CorrectOption;


            doQuestModels2.add(doQuestModel2);
        }

        reportIntent = new Intent(this, target);

        //1.参数1:转换参数
        //1.1.转换试题参数集合为json
        String jsonInquireParamModel = new Gson().toJson(this.inquireParam);

        //1.2.转换答案集合为json
        String jsonAnswerModels = new Gson().toJson(this.answers);

        //2.转换试题参数集合为json
        String jsonDoQuestModels = new Gson().toJson(doQuestModels2);

        // jsonInquireParamModel is the same extra key that onCreate reads.
        reportIntent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
        reportIntent.putExtra("jsonAnswerModels", jsonAnswerModels);
        reportIntent.putExtra("jsonDoQuestModels", jsonDoQuestModels);

        // Request code 1; onActivityResult does not check it and reads the CallSource extra
        // instead.
        startActivityForResult(reportIntent,1);
    }

    /***
     * 收藏试题资源
     */
    public final boolean collectQuestion(){
        // Stays true unless a new Collect model is empty; an already collected question also
        // returns true.
        boolean result = true;
        //1.构建参数
        String sql = " SELECT s1_Id,s2_ExamCode,s3_SubExamCode,s4_QuestionId,s5_CreateDate,s6_HasPracticed from Collect where  ";
        // ExamConfig.buildWhereClause() limits the lookup to the current exam before the question
        // id is added.
        sql += ExamConfig.buildWhereClause();
        // currentIndex must point into questions; on an empty list get throws
        // IndexOutOfBoundsException.
        final QuestionModel question = this.questions.get(this.currentIndex);
        //2.添加附加属性
        sql += " And s4_QuestionId=" + question.getS1_Id();
        List<CollectModel> collectList = new ArrayList<CollectModel>();

        //3.查询数据
        DatabaseHelper helper = new DatabaseHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        // The same readable handle serves both the lookup and the insert, and is closed once both
        // are done.
        Cursor cursor = db.rawQuery(sql, null);
        try {
            //4.构建返回参数
            while (cursor.moveToNext()) {
                CollectModel collect = new CollectModel();
                //4.1.获取每个特定列
                collect.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                collect.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                collect.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
                collect.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
                collect.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
                collectList.add(collect);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tips = "";
        //5.数据封装
        if(collectList.size() == 0){
            // When no row exists, a new one is inserted with the current time and s6_HasPracticed
            // set to 1.
            CollectModel collect = new CollectModel();
            collect.setS2_ExamCode(question.s2_ExamCode);
            collect.setS3_SubExamCode(question.s3_SubExamCode);
            collect.setS4_QuestionId(question.getS1_Id());
            collect.setS5_CreateDate(DateUtil.currentDateTime());
            collect.setS6_HasPracticed(1);

            if (collect.isEmpty()) {
                Log.e("CollectCoreData",
                        "=====CollectCoreData->insertCollect 保存数据失败,参数 collectModel 为Empty");
                result = false;
            } else {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", collect.s2_ExamCode);
                values.put("s3_SubExamCode", collect.s3_SubExamCode);
                values.put("s4_QuestionId", Integer.valueOf(collect.s4_QuestionId));
                values.put("s5_CreateDate", collect.s5_CreateDate);
                values.put("s6_HasPracticed", Integer.valueOf(collect.s6_HasPracticed));
                try {
                    db.insert("Collect", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ExamConfig.logEnabled) {
                    Log.i("CollectCoreData", "=====插入一条数据到Collect表:" + collect.toString());
                }
            }
            tips = !result ? "收藏失败!" : "收藏成功!";

        } else {
            // An existing row is left unchanged; the toast only reports it.
            tips = "已收藏！";
        }

        if(db != null){
            db.close();
        }
        Toast toast = Toast.makeText(this,tips,Toast.LENGTH_SHORT);
        toast.show();
        return result;
    }

    /***
     * 移动到下一题(当前页)
     */
    public void nextQuestion() {
        // Advances from currentIndex under the same loading and bound rules as moveNext.
        moveNext(currentIndex, "Left");
    }
}
