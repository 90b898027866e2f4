/*
 * Draws four seven-day line charts of question counts and correct rates. Two series come from the
 * fixed reference arrays, picked by each day's month and day of month. The other two come from
 * LogQuestion rows created between midnight six days ago and now; these are counted per date
 * string, with correct answers counted alongside. The per-date maps are seeded for all seven days,
 * filled, turned into percentages, sorted by key and renumbered 0 to 6. Each chart gets labels 1
 * to 7 on X and eleven Y labels built from a step unit, and its values are divided by that same
 * step.
 */
package com.selsavik.wisdom.tab.mine;

import app.util.DateUtil;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.gson.Gson;
import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.LogQuestionCoreData;
import shared.common.core.tab.mine.ReportNavClickListener;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.LogQuestionModel;
import com.selsavik.wisdom.thirdparty.polyline.PolyLineView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyReportAct extends AppCompatActivity
{

    public InquireParamModel inquireParam;

    public String jsonInquireParam = "";

    /**
     * Keyed by the date strings from DateUtil.dateStringAfterDays. onCreate seeds all seven days
     * with 0, so lookups for logged dates find a value.
     */
    public Map<String, Integer> countByDate = new HashMap<String, Integer>();
    public Map<String, Integer> correctByDate = new HashMap<String, Integer>();
    /**
     * Whole-percent correct rate per day, 0 for days on which no question was logged.
     */
    public Map<String, Integer> rateByDate = new HashMap<String, Integer>();
    public LogQuestionCoreData questionDao;
    public List<LogQuestionModel> questionLogs;

    public ImageView naviImage;

    /**
     * Twelve reference counts, indexed by month minus one.
     */
    public int [] netCountsReference = {323, 200, 430,   323,    389 ,  245,   423,   267,   329,  307,    450,   368};
    /**
     * Twelve rates indexed by month minus one, multiplied with accuracyRate for the reference
     * correct-rate chart.
     */
    public double [] correctRate = {0.91, 0.99, 0.93, 0.98, 0.94, 0.96, 0.90, 0.91, 0.95, 0.92, 0.98, 0.96};
    /**
     * 31 factors indexed by day of month minus one; a day's reference count is its month's count
     * times this factor, truncated.
     */
    public double [] correctRate2 = {0.92, 0.54, 0.78, 0.69, 0.86, 0.49, 0.37, 0.82, 0.42, 0.94, 0.66, 0.77, 0.43, 0.89, 0.71, 0.48,
            0.99, 0.23, 0.31, 0.51,0.73, 0.22, 0.67,0.74,0.82,0.86,0.79,0.53,0.53, 0.86, 0.67};
    /**
     * 31 factors indexed by day of month minus one, which give a reference percentage when
     * multiplied with correctRate.
     */
    public double [] accuracyRate = {0.92, 0.94, 0.98, 0.99, 0.86, 0.89, 0.87, 0.92, 0.92, 0.84, 0.86, 0.87, 0.93, 0.89, 0.91, 0.88,
            0.89, 0.93, 0.91,0.81,0.93,0.92,0.87,0.84,0.92,0.86,0.89,0.93,0.93,0.86,0.87};
    //last 7 days
    public HashMap<Integer, Integer> questionCount_lastWeek = new HashMap<Integer, Integer>();
    /**
     * Largest reference daily count; countStep_Unit is one tenth of it and scales the reference
     * count chart.
     */
    public double                   maxQuestionCount = 0;
    public double                   countStep_Unit = 0;

    /**
     * Real daily counts keyed 0 to 6, in the iteration order of the sorted date map.
     */
    public HashMap<Integer, Integer> questionCount_lastWeek_real = new HashMap<Integer, Integer>();
    public double                   maxQuestionCount_real = 0;
    public double                   countStep_Unit_real = 0;

    public HashMap<Integer, Integer> correctRate_lastWeek = new HashMap<Integer, Integer>();
    public double                   rateStep_Unit = 0;

    /**
     * Real daily percentages keyed 0 to 6, taken from rateByDate after sorting.
     */
    public HashMap<Integer, Integer> correctRate_lastWeek_real = new HashMap<Integer, Integer>();

    public View.OnClickListener navClickListener = new ReportNavClickListener(this);

    // back navigation
    public static void onNaviBack(StudyReportAct act)
    {
        act.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //get data from past AC.
        Intent intent = getIntent();
        jsonInquireParam = intent.getStringExtra("jsonInquireParamModel");
        inquireParam = new Gson().fromJson(jsonInquireParam, InquireParamModel.class);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);

        setContentView(R.layout.activity_study_report);

        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, QuestionConfig.practiceModes.get(inquireParam.topicCode));

        naviImage = (ImageView)findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(navClickListener);

        int idx = 0;
        // x runs from -6 to 0, giving seven days that end today; idx 0 is six days ago and idx 6
        // is today.
        for( int x = -6; x <= 0 ; x++)
        {
            Date tagetDate = DateUtil.dateAfterDays(x);
            // The minus one maps month 1 to 12 onto 0 to 11 and day 1 to 31 onto 0 to 30, the
            // index ranges of the arrays.
            int monthIdx = Integer.parseInt(DateUtil.monthOf(tagetDate)) - 1;
            int dayIdx = Integer.parseInt(DateUtil.dayOfMonth(tagetDate)) - 1;
            // For the 5th of March, monthIdx is 2 and dayIdx is 4, so the count is (int)(430 *
            // 0.86) = 369.
            questionCount_lastWeek.put(idx, (int)(netCountsReference[monthIdx] * correctRate2[dayIdx]));
            if(maxQuestionCount < questionCount_lastWeek.get(idx))
            {
                maxQuestionCount = questionCount_lastWeek.get(idx);
            }

            // For the same day, (int)(0.93 * 0.86 * 100.00) = (int)79.98 = 79 percent.
            correctRate_lastWeek.put(idx, (int)(correctRate[monthIdx] * accuracyRate[dayIdx] * 100.00));
            idx ++;
        }
        maxQuestionCount = maxQuestionCount * 1;
        // Ten equal steps up to the maximum: with a maximum of 369 the step is 36.9, the labels
        // run 0, 36, 73 up to 369, and a 369 value plots at 10.
        countStep_Unit = maxQuestionCount / 10.00;


        //count and correct count by DATE
        for(int i=-6;i<=0;i++)
        {
            // Every day of the week is seeded with 0, so the increments below never unbox a
            // missing value. Keys from dateStringAfterDays and toDateString must match exactly, or
            // get returns null and the unboxing throws.
            String dk = DateUtil.dateStringAfterDays(i);
            countByDate.put(dk, 0);
            correctByDate.put(dk, 0);
        }

        // The window runs from midnight six days ago to now. The bounds are quoted literals, so
        // rows match only when s11_CreateDate is stored in the same text format.
        String sDateEnd = DateUtil.currentDateTime();
        String sDateBegin = DateUtil.dateStringAfterDays(-6);
        sDateBegin += " 00:00:00";

        String sql = "select * from LogQuestion";
        sql += " where " + ExamConfig.examWhereClause +
                "  AND s11_CreateDate >= '" + sDateBegin +
                "'  AND s11_CreateDate <= '" +  sDateEnd + "'";
        questionDao = new LogQuestionCoreData(this);
        questionLogs = questionDao.queryLogQuestions(sql);
        questionDao.close();

        for(int i=0;i<questionLogs.size();i++)
        {
            LogQuestionModel questionLog = questionLogs.get(i);
            String dk = DateUtil.toDateString(questionLog.getS11_CreateDate());
            int count = countByDate.get(dk) + 1;
            countByDate.put(dk, count);
            // A log counts as correct when DateUtil.isMatch accepts the chosen option against the
            // correct one.
            if(DateUtil.isMatch(questionLog.getS6_MyOption(), questionLog.getS13_CorrectOption()))
            {
                int correctCount = correctByDate.get(dk) + 1;
                correctByDate.put(dk, correctCount);
            }
        }
        // The percentage is truncated: 7 correct out of 9 gives (int)(0.777 * 100) = 77. Days with
        // no logs get 0 and do not raise the real maximum.
        for(Map.Entry<String, Integer> entry:countByDate.entrySet()){
            if(entry.getValue() == 0)
            {
                rateByDate.put(entry.getKey(), 0);
            }
            else
            {
                rateByDate.put(entry.getKey(), (int)((double)correctByDate.get(entry.getKey()) / (double)entry.getValue() * 100));
                if(maxQuestionCount_real < entry.getValue())
                {
                    maxQuestionCount_real = entry.getValue();
                }
            }
        }

        // Sorting puts the days in date-string key order; the entries are then numbered 0 to 6 in
        // that iteration order, and the charts read them by these indexes.
        countByDate = DateUtil.sortedByKey(countByDate);
        int a = 0;
        for(Map.Entry<String, Integer> entry:countByDate.entrySet()){
            questionCount_lastWeek_real.put(a, entry.getValue());
            a++;
        }
        maxQuestionCount_real = maxQuestionCount_real * 1;
        // If no logs fall in the window, the maximum and the step are both 0. Every label is then
        // 0, and 0 / 0.0 gives NaN, which the int cast turns into 0, so the line lies flat.
        countStep_Unit_real = maxQuestionCount_real / 10.00;

        rateByDate = DateUtil.sortedByKey(rateByDate);
        int b = 0;
        for(Map.Entry<String, Integer> entry:rateByDate.entrySet()){
            correctRate_lastWeek_real.put(b, entry.getValue());
            b++;
        }
        // A fixed step of 10 gives percent labels from 0% to 100%; a 79 percent day plots at
        // (int)(79 / 10.0) = 7.
        rateStep_Unit = 10;


        //绑定控件
        PolyLineView plotView_total  = (PolyLineView)findViewById(R.id.quest_stats_plotview);
        PolyLineView plotView_total_net  = (PolyLineView)findViewById(R.id.quest_stats_plotview_net);

        PolyLineView plotView_rate  = (PolyLineView)findViewById(R.id.correct_rate_plotview);
        PolyLineView plotView_rate_net  = (PolyLineView)findViewById(R.id.correct_rate_plotview_net);

        //line 1
        String[] lengendXAxis = {"1","2","3","4","5","6","7"};
        String[] lengendYAxis = {"0","1","2","3","4","5","6","7","8","9","10"};
        // This chart shows the counts from the LogQuestion rows.
        plotView_total = (PolyLineView)findViewById(R.id.quest_stats_plotview);
        if(plotView_total == null)
        {
            Log.e("StudyReportAct", "null!!!!");
        }
        // Only the two real-data charts have a line colour set here.
        plotView_total.setLineColor(Color.parseColor("#7be114"));
        ArrayList<String> yaxis = new ArrayList<String>();
        for(idx=0;idx<=10;idx++)
        {
            yaxis.add(((int)(countStep_Unit_real * idx)) + "");
        }
        lengendYAxis = yaxis.toArray(new String[0]);
        // Labels are set before the data; values are given in step units, so they line up with the
        // eleven Y labels.
        plotView_total.setXItem(lengendXAxis);
        plotView_total.setYItem(lengendYAxis);
        HashMap<Integer, Integer> sampleData = new HashMap<>();
        for(idx=0;idx<=6;idx++)
        {
            // Each real count is divided by the step and truncated, so 25 with a step of 3.2 plots
            // at 7.
            sampleData.put(idx, (int)(questionCount_lastWeek_real.get(idx) / countStep_Unit_real));
        }
        plotView_total.setData(sampleData);

        //line 2
        plotView_total_net = (PolyLineView)findViewById(R.id.quest_stats_plotview_net);
        if(plotView_total_net == null)
        {
            Log.e("StudyReportAct", "null!!!!");
        }
        yaxis.clear();
        for(idx=0;idx<=10;idx++)
        {
            // Labels for the reference chart use the reference step rather than the real one.
            yaxis.add((int)(countStep_Unit * idx) + "");
        }
        String [] yaa = yaxis.toArray(new String[0]);
        // This chart shows the counts computed from the reference arrays.
        plotView_total_net.setXItem(lengendXAxis);
        plotView_total_net.setYItem(yaa);
        sampleData = new HashMap<>();
        for(idx=0;idx<=6;idx++)
        {
            // The reference counts are scaled by their own step, so the highest reference day
            // plots at 10.
            sampleData.put(idx, (int)(questionCount_lastWeek.get(idx) / countStep_Unit));
        }
        plotView_total_net.setData(sampleData);

        //line 3
        plotView_rate = (PolyLineView)findViewById(R.id.correct_rate_plotview);
        if(plotView_rate == null)
        {
            Log.e("StudyReportAct", "null!!!!");
        }
        plotView_rate.setLineColor(Color.parseColor("#7be114"));
        yaxis.clear();
        for(idx=0;idx<=10;idx++)
        {
            yaxis.add((int)(rateStep_Unit * idx) + "%");
        }
        lengendYAxis = yaxis.toArray(new String[0]);
        plotView_rate.setXItem(lengendXAxis);
        plotView_rate.setYItem(lengendYAxis);
        sampleData = new HashMap<>();
        for(idx=0;idx<=6;idx++)
        {
            // The real percentages are scaled by the fixed 10 percent step.
            sampleData.put(idx, (int)(correctRate_lastWeek_real.get(idx) / rateStep_Unit));
        }
        plotView_rate.setData(sampleData);

        //line 4
        plotView_rate_net = (PolyLineView)findViewById(R.id.correct_rate_plotview_net);
        if(plotView_rate_net == null)
        {
            Log.e("StudyReportAct", "null!!!!");
        }
        yaxis.clear();
        for(idx=0;idx<=10;idx++)
        {
            yaxis.add((int)(rateStep_Unit * idx) + "%");
        }
        String [] ya = yaxis.toArray(new String[0]);
        plotView_rate_net.setXItem(lengendXAxis);
        plotView_rate_net.setYItem(ya);
        sampleData = new HashMap<>();
        for(idx=0;idx<=6;idx++)
        {
            // The reference percentages use the same 10 percent step, so both rate charts share
            // one Y scale.
            sampleData.put(idx, (int)(correctRate_lastWeek.get(idx) / rateStep_Unit));
        }
        plotView_rate_net.setData(sampleData);

    }
}
