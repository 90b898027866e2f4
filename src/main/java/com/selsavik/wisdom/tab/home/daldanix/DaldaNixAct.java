/*
 * Lists the current exams together with their sub-exams for selection. onCreate builds two lists:
 * exams holds only the top-level entries of ExamConfig.currentExams, while examItems holds each of
 * those entries followed by its rows from the Exam table. Both lists go to ExamAdapter2, and the
 * click listener reads them back through the static getters.
 */
package com.selsavik.wisdom.tab.home.daldanix;

import common.ui.base.BaseActivity;
import app.util.DateUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.daldanix.ExamAdapter2;
import app.daldanix.ExamBackListener;
import app.daldanix.ExamItemClickListener;
import app.config.ExamConfig;
import app.dao.ExamDao;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

public class DaldaNixAct extends BaseActivity {

    public Context context;
    public ImageView navImage;
    public ListView examListView;
    /**
     * Built at construction with the activity reference, before onCreate runs.
     */
    public View.OnClickListener backClickListener = new ExamBackListener(this);
    public List<ExamModel> exams;
    public List<ExamModel> examItems;
    public AdapterView.OnItemClickListener itemClickListener =new ExamItemClickListener(this);

    public static void closeDialog(DaldaNixAct act){
        act.backPressedDispatcher.onBackPressed();
    }
    public static List<ExamModel> getExamItems(DaldaNixAct act){
        return act.examItems;
    }
    public static List<ExamModel> getExams(DaldaNixAct act){
        return act.exams;
    }
    public static Context getContext(DaldaNixAct act){
        return act.context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        requestFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.act_choose_exam);
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, R.string.choose_exam_act_title);
        navImage = (ImageView) findViewById(R.id.iv_navi_img);
        navImage.setOnClickListener(backClickListener);
        ExamDao examDao = new ExamDao(this);
        exams = new ArrayList<>();
        examItems = new ArrayList<>();
        for(int i=0;i<ExamConfig.currentExams.length;i++){
            ExamModel exam = ExamConfig.currentExams[i];
            exams.add(exam);
            // Looks up sub-exams by the parent's s2_ExamCode; if currentExams is A and B, A has
            // two matching rows and B has none, then examItems becomes A, a1, a2, B and exams
            // becomes A, B.
            List<ExamModel> subExams= examDao.queryExams("select * from Exam where s2_ExamCode='"+exam.s2_ExamCode+"'");
            // The parent is added ahead of its sub-exams, so positions in examItems count the
            // header rows too.
            examItems.add(exam);
            for(int j=0;j<subExams.size();j++){
                examItems.add(subExams.get(j));
            }
        }
        // Closed once the loop finishes, so the adapter works only from the in-memory lists.
        examDao.close();
        examListView = findViewById(R.id.list_v_choose_exam);
        examListView.setAdapter(new ExamAdapter2(this,exams,examItems));
        examListView.setOnItemClickListener(itemClickListener);
    }
}
