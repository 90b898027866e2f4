/*
 * Builds the answer report screen from three JSON strings passed as Intent extras: the inquiry
 * parameters, the submitted answers and the questions done. onCreate parses them with Gson and
 * counts correct answers. It then fills a grid list sized to totalQuests and writes the score,
 * rank and title views before loading a banner ad. The public fields are shared with listener and
 * adapter objects, each built with this activity. getWrongQuestions and openMainWithFragment read
 * the lists and inquireParam that onCreate sets, so they only work after it has run.
 */
package com.selsavik.wisdom.tab.home.answerreport;

import app.util.DateUtil;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.QuestionConfig;
import app.home.answerreport.ui.AnswerReportAdListener;
import app.home.answerreport.ui.AnswerReportAnalysisListener;
import app.home.answerreport.ui.AnswerReportAnswersCallback;
import app.home.answerreport.ui.AnswerReportBackListener;
import app.home.answerreport.ui.AnswerReportGridAdapter;
import app.home.answerreport.ui.AnswerReportItemClickListener;
import app.home.answerreport.ui.AnswerReportQuestionsCallback;
import com.google.gson.Gson;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selsavik.wisdom.MainActivity;
import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnswerReportAct extends AppCompatActivity {
    public String inquireJson = "";
    public String answersJson = "";
    public String questsJson = "";

    public InquireParamModel inquireParam;
    public List<QuestionModel> questModels;
    public List<AnswerModel> answerModels;

    /**
     * Counts derived in onCreate: questCount and answerCount are list sizes, correctCount and
     * participantCount are computed there, and beatCount is derived from correctCount and
     * participantCount.
     */
    public int questCount = 0;
    public int answerCount = 0;
    public int correctCount = 0;
    public int participantCount = 0;
    public int beatCount = 0;//已超过的人数

    public Context context;
    public AdView adView;

    public ImageView navIconView;
    public TextView titleView;

    public GridView gridView;
    /**
     * One entry per grid cell, so its length is inquireParam.totalQuests, not the number of
     * answers.
     */
    public List<AnswerModel> gridAnswers;
    public TextView reportTimeView;//报告生成时间
    public TextView rankView;//超过人数及参赛人数

    public TextView correctCountView;//回答正确的试题
    public TextView totalQuestView;//总共试题
    public TextView scoreDescView;//分数描述

    public TextView wrongAnalysisView;//错题分析
    public TextView allAnalysisView;//全部分析


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones AnswerSheetAct.startReport writes. The question list it sends
        // carries only id, question type code and correct option for each question.
        inquireJson = getIntent().getStringExtra("jsonInquireParamModel");
        answersJson = getIntent().getStringExtra("jsonAnswerModels");
        questsJson = getIntent().getStringExtra("jsonDoQuestModels");
        inquireParam = new Gson().fromJson(inquireJson, InquireParamModel.class);
        // getType supplies the generic list type Gson needs, because a plain Class cannot carry
        // the element type of a List.
        answerModels = new Gson().fromJson(answersJson, new AnswerReportAnswersCallback(this).getType());
        questModels = new Gson().fromJson(questsJson, new AnswerReportQuestionsCallback(this).getType());
        this.context = this;
        // Window features have to be requested before setContentView adds content, so this call
        // must stay ahead of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.act_answer_report);
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, "答题报告");

        navIconView = (ImageView) findViewById(R.id.iv_navi_img);
        navIconView.setOnClickListener(backListener);
        questCount = questModels.size();
        answerCount = answerModels.size();
        //正确的回答数在这里计算了
        correctCount = 0;
        // An answer counts as correct when DateUtil.isMatch(correctOption, myOption) holds. Only
        // submitted answers are checked, so unanswered questions never add to correctCount.
        for (int i = 0; i < answerModels.size(); i++) {
            if (DateUtil.isMatch(answerModels.get(i).correctOption, answerModels.get(i).myOption)) {
                correctCount++;
            }
        }
        titleView = (TextView) findViewById(R.id.text_v_title);
        reportTimeView = (TextView) findViewById(R.id.text_v_report_time);
        rankView = (TextView) findViewById(R.id.text_v_rank);

        correctCountView = (TextView) findViewById(R.id.text_v_correct_quest_count);
        totalQuestView = (TextView) findViewById(R.id.text_v_total_quest);
        scoreDescView = (TextView) findViewById(R.id.text_v_score_desc);

        wrongAnalysisView = (TextView) findViewById(R.id.text_v_wrong_analysis);
        allAnalysisView = (TextView) findViewById(R.id.text_v_all_analysis);


        //补齐questions
        questCount = questModels.size();
        //重新统计运算
        if ("Intelligent".equals(inquireParam.topicCode)) {
            // In Intelligent mode the number of loaded questions replaces totalQuests, so the
            // grid, the totals line and the score all use it.
            inquireParam.totalQuests = questCount;
        }
        gridAnswers = new ArrayList<>();
        // Cells with i below questCount take data from the question and its answer. Cells beyond
        // questCount get an empty model with id 0. If totalQuests is smaller than questCount, the
        // later questions get no cell.
        for (int i = 0; i < inquireParam.totalQuests; i++) {
            AnswerModel M = new AnswerModel();
            if (i < questCount) {
                QuestionModel question = questModels.get(i);
                boolean found = false;
                //循环进问题，再进提交的答案，与答案表进行对比
                for (int j = 0; j < answerModels.size(); j++) {
                    // The first answer whose id equals the question id fills the cell. The scan
                    // breaks there, so duplicate answers for one question are ignored.
                    if (question.getS1_Id() == answerModels.get(j).id) {
                        AnswerModel answer = answerModels.get(j);
                        M.id = answer.id;
                        M.myOption = answer.myOption;
                        M.correctOption = answer.correctOption;
                        M.questionTypeCode = answer.questionTypeCode;
                        M.replyContent = answer.replyContent;
                        found = true;
                        break;
                    }
                }
                // Unanswered questions keep their correct option and type code but get an empty
                // myOption and replyContent, which separates them from answered cells.
                if (!found) {
                    //未作答的题目
                    M.id = question.s1_Id;
                    M.myOption = "";
                    M.correctOption = question.s18_CorrectOption;
                    M.questionTypeCode = question.s8_QuestionTypeCode;
                    M.replyContent = "";
                }
            } else {
                //就弄空的对象
                M.id = 0;
                M.myOption = "";
                M.correctOption = "";
                M.questionTypeCode = "";
                M.replyContent = "";
            }
            gridAnswers.add(M);
        }
        gridView = (GridView) findViewById(R.id.grid_v_paper_questnums);
        gridView.setAdapter(new AnswerReportGridAdapter(this, gridAnswers));
        // The title is looked up in QuestionConfig.practiceModes by topicCode.
        titleView.setText((QuestionConfig.practiceModes.get(inquireParam.topicCode)));
        reportTimeView.setText(DateUtil.currentDateTime());
        //beatCount
        double []rankBicci = {0.91,0.99,0.93,0.98,0.94,0.96,0.90,0.91,0.95,0.92,0.98,0.96};
        double []rankBicci2 = {0.92,0.84,0.88,0.89,0.86,0.89,0.97,0.82,0.82,0.94,0.96,0.87,0.93,0.89,0.91,0.88,0.99,0.83,0.91,0.81,0.79,0.82,0.87,0.94,0.82,0.86,0.79,0.93,0.93,0.86,0.87};
        int baseDales[] = {323,200,325,260,293,350,423,428,473,600,323,534,342,456,264,567,623,323,541,498,456,300,430,323,389,349,423,367,429,507,323};
        // Month and day are read as numbers and used below as 1-based indexes, so x - 1 and y - 1
        // select the entries in the first two arrays.
        int x = Integer.parseInt(DateUtil.monthOf(new Date()));
        int y = Integer.parseInt(DateUtil.dayOfMonth(new Date()));//获取当前几号
        Date d = new Date();
        // "HH" gives the 24-hour hour, 0 to 23, which indexes baseDales and bounds the loop.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String s=sdf.format(d);
        int hour = Integer.parseInt(s);//获取当前时间小时

        int bfgl = 0;
        // Each pass adds the same product, because the index is hour and not i. So
        // participantCount is hour times that product, and 0 during hour 0. Example: at 01:00 on
        // the first day of the first month, one pass adds (int)(0.91 * 0.92 * 200) = 167.
        for (int i = 0; i < hour; i++){
            bfgl += (int) (rankBicci[x - 1] * rankBicci2[y - 1] * baseDales[hour]);
        }
        participantCount = bfgl;
        double right = correctCount;
        double total = inquireParam.totalQuests;
        // Participants scaled by correct/totalQuests. Double division means totalQuests 0 does
        // not throw.
        beatCount = (int) ((right/total) * participantCount);
        String text = "您已超过" + beatCount + "人," + "共" + participantCount + "人参赛";
        // The span offsets depend on the literal texts. "您已超过" is 4 chars, so 4..AdStartNum covers
        // the beatCount digits, and AdStartNum+3 skips "人,共" to reach the participant digits.
        // Example: 272 and 544 give spans 4..7 and 10..13. Update both if a text changes.
        int AdStartNum = ("您已超过" + beatCount).length();
        int AdEndNum = AdStartNum + ("人," + "共" + participantCount).length();
        SpannableString style = new SpannableString(text);
        style.setSpan(new ForegroundColorSpan(Color.GREEN), 4, AdStartNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new RelativeSizeSpan(2f), 4, AdStartNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.GREEN), AdStartNum + 3, AdEndNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rankView.setText(style);


        // correctCount followed by "题", as in "8题".
        String cqt = correctCount + "题";
        correctCountView.setText(cqt);
        String tt = "共" + inquireParam.totalQuests + "道试题";
        totalQuestView.setText(tt);
        int correctPercent = 0;
        // correctPercent divides by the number answered and is guarded against zero. desect
        // divides by totalQuests in float. Example: 8 correct of 10 answered with 20 total gives
        // 80% and 40 points. If totalQuests is 0, 0/0 gives NaN and the int cast gives 0.
        if (answerCount != 0) {
            correctPercent = (int) (((float)correctCount / (float)answerCount) * 100);
        }
        int desect = (int) (((float)correctCount / (float)inquireParam.totalQuests) * 100);
        scoreDescView.setText("答题正确率" + correctPercent + "% | " + "得分(百分制)" + desect + "分");


        // Both analysis views share one listener.
        gridView.setOnItemClickListener(itemClickListener);
        wrongAnalysisView.setOnClickListener(analysisListener);
        allAnalysisView.setOnClickListener(analysisListener);
        adView = (AdView) findViewById(R.id.ad_view);
        adView.setAdListener(new AnswerReportAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
        Log.i("AnswerReportAct", "============显示广告");
    }

    ////////////////////////////////////////////倒退返回Listener//////////////////////////////////////
    public View.OnClickListener backListener = new AnswerReportBackListener(this);

    ////////////////////////////////////////////查看正、错题分析Listener//////////////////////////////////////
    public View.OnClickListener analysisListener = new AnswerReportAnalysisListener(this);

    /**
     * Walks the submitted answers, not the questions, so unanswered questions are never returned.
     * Results follow answer order. An answer is wrong when DateUtil.isMatch(myOption, correct
     * option) fails, and a repeated answer id adds its question again.
     */
    public final List<QuestionModel> getWrongQuestions() {
        List<QuestionModel> questions = new ArrayList<>();
        for (int j = 0; j < answerModels.size(); j++) {
            AnswerModel answer = answerModels.get(j);
            for (int i = 0; i < questModels.size(); i++) {
                QuestionModel question = questModels.get(i);
                //不正确的时才放进去
                if (answer.getId() == question.getS1_Id() && !DateUtil.isMatch(answer.myOption, question.getS18_CorrectOption())) {
                    questions.add(question);
                    break;
                }
            }
        }
        return questions;
    }

    /**
     * Like the other listener fields, this is created when the activity is constructed. That is
     * before onCreate runs, so it is not null when onCreate attaches it.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AnswerReportItemClickListener(this);

    /**
     * Reopens MainActivity and passes the fragment name in the "defaultFragment" extra. The topic
     * code first maps to an index, and the index picks the fragment. Intelligent gives AIFragment.
     * Collect, WrongQuestion and Note give MineFragment. Any other code leaves index -1 and keeps
     * HomeFragment. A null topicCode makes the String switch throw NullPointerException.
     */
    public void openMainWithFragment() {
        Intent intent = new Intent(this, MainActivity.class);
        int index = -1;
        switch (inquireParam.topicCode) {
            case "Intelligent":
                index = 0;
                break;
            case "Collect":
                index = 1;
                break;
            case "WrongQuestion":
                index = 2;
                break;
            case "Note":
                index = 3;
                break;
        }
        String defaultFragment = "HomeFragment";
        switch (index) {
            case 0:
                defaultFragment = "AIFragment";
                break;
            case 1:
            case 2:
            case 3:
                defaultFragment = "MineFragment";
                break;
        }
        intent.putExtra("defaultFragment", defaultFragment);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it, this one included, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
