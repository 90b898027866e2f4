/*
 * Shows the answer sheet: a grid with one cell per question in totalQuests and a line counting
 * answered and unanswered questions. It reads the same three JSON Intent extras that
 * AnswerReportAct reads. onCreate parses them, fills gridAnswers the same way the report screen
 * does, and attaches the back, grid and submit listeners. Each listener is built with this
 * activity and can reach its public fields. startReport sends the inquiry and answers on unchanged
 * to AnswerReportAct. The questions go with it, reduced to id, type code and correct option, under
 * the same extra keys.
 */
package com.selsavik.wisdom.tab.home.answerreport;

import app.util.DateUtil;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.QuestionConfig;
import app.home.answerreport.ui.AnswerSheetAdListener;
import app.home.answerreport.ui.AnswerSheetAnswersCallback;
import app.home.answerreport.ui.AnswerSheetBackListener;
import app.home.answerreport.ui.AnswerSheetGridAdapter;
import app.home.answerreport.ui.AnswerSheetItemClickListener;
import app.home.answerreport.ui.AnswerSheetQuestionsCallback;
import app.home.answerreport.ui.AnswerSheetSubmitListener;
import com.google.gson.Gson;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.models.PartQuestModel2;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAct extends AppCompatActivity {

    public String inquireJson = "";
    public String answersJson = "";
    public String questsJson = "";
    public InquireParamModel inquireParam;

    public List<QuestionModel> questModels;
    public List<AnswerModel> answerModels;
    public int questCount = 0;
    public int answerCount = 0;
    /**
     * totalQuests minus the number of submitted answers, shown in the statistics line.
     */
    public int unansweredCount = 0;

    public AdView adView;

    public ImageView navIconView;
    public TextView titleView;
    public TextView statView;//答题统计

    public GridView gridView;
    public List<AnswerModel> gridAnswers;
    public TextView submitView;//完成交卷

    public Intent reportIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inquireJson = getIntent().getStringExtra("jsonInquireParamModel");
        answersJson = getIntent().getStringExtra("jsonAnswerModels");
        questsJson = getIntent().getStringExtra("jsonDoQuestModels");
        inquireParam = new Gson().fromJson(inquireJson, InquireParamModel.class);
        answerModels = new Gson().fromJson(answersJson, new AnswerSheetAnswersCallback(this).getType());
        questModels = new Gson().fromJson(questsJson, new AnswerSheetQuestionsCallback(this).getType());
        // Must come before setContentView, as window features cannot be requested once content is
        // set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.act_answer_sheet);
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, "答题表");

        navIconView = (ImageView) findViewById(R.id.iv_navi_img);
        navIconView.setOnClickListener(navClickListener);
        questCount = questModels.size();
        answerCount = answerModels.size();
        // In Intelligent mode it is computed again below, once totalQuests is overwritten.
        unansweredCount = inquireParam.totalQuests - answerCount;

        titleView = (TextView) findViewById(R.id.text_v_title);
        statView = (TextView) findViewById(R.id.text_v_tong_ji);
        submitView = (TextView) findViewById(R.id.text_v_submit_paper);


        //补齐questions
        questCount = questModels.size();
        //重新统计运算
        if ("Intelligent".equals(inquireParam.topicCode)) {
            // Overwriting totalQuests here also changes the value that startReport serializes, so
            // the report screen sees the reduced total.
            inquireParam.totalQuests = questCount;
            unansweredCount = inquireParam.totalQuests - answerCount;
        }

        gridAnswers = new ArrayList<>();
        // Same padding rule as the report grid. Questions are matched to answers by id and the
        // first match wins. An unmatched question gets an empty myOption. Indexes past questCount
        // get a blank model with id 0.
        for (int i = 0; i < inquireParam.totalQuests; i++) {
            AnswerModel M = new AnswerModel();
            if (i < questCount) {
                QuestionModel question = questModels.get(i);
                boolean found = false;
                //循环进问题，再进提交的答案，与答案表进行对比
                for (int j = 0; j < answerModels.size(); j++) {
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
        titleView.setText((QuestionConfig.practiceModes.get(inquireParam.topicCode)));
        // Example: totalQuests 20 with 12 answers gives "共20题，已答12题，未答8题".
        statView.setText("共" + inquireParam.totalQuests + "题，已答" + answerCount + "题，未答" + unansweredCount + "题");

        gridView = (GridView) findViewById(R.id.grid_v_paper_questnums);
        gridView.setAdapter(new AnswerSheetGridAdapter(this, gridAnswers));
        gridView.setOnItemClickListener(itemClickListener);
        submitView.setOnClickListener(submitListener);
        adView = (AdView) findViewById(R.id.ad_view);
        adView.setAdListener(new AnswerSheetAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy so its resources are released with the
        // activity.
        adView.destroy();
        super.onDestroy();
    }

    ////////////////////////////////////////////倒退返回Listener//////////////////////////////////////
    public View.OnClickListener navClickListener = new AnswerSheetBackListener(this);

    ////////////////////////////////////////////交卷Listener//////////////////////////////////////
    public View.OnClickListener submitListener = new AnswerSheetSubmitListener(this);

    /**
     * Created at construction time like the other listener fields, so it exists when onCreate
     * attaches it.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AnswerSheetItemClickListener(this);

    /**
     * Rebuilds the question list as PartQuestModel2 objects holding only s1_Id,
     * s8_QuestionTypeCode and s18_CorrectOption, which keeps the extra small. The report screen
     * parses that JSON back into QuestionModel.
     */
    public final void startReport() {
        List<PartQuestModel2> partQuestModels = new ArrayList<>();
        for (int i = 0; i < questModels.size(); i++) {
            PartQuestModel2 partQuest = new PartQuestModel2();
            partQuest.s1_Id = questModels.get(i).s1_Id;
            partQuest.s8_QuestionTypeCode = questModels.get(i).s8_QuestionTypeCode;
            partQuest.s18_CorrectOption = questModels.get(i).s18_CorrectOption;
            partQuestModels.add(partQuest);
        }
        // Kept in a field, so the last report Intent is still available after this method returns.
        reportIntent = new Intent(this, AnswerReportAct.class);
        reportIntent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParam));
        reportIntent.putExtra("jsonAnswerModels", new Gson().toJson(answerModels));
        reportIntent.putExtra("jsonDoQuestModels", new Gson().toJson(partQuestModels));
        // This activity is not finished here, so it stays on the back stack under the report.
        startActivity(reportIntent);
    }
}
