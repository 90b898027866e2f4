/*
 * Lists the Info rows for one topic. onCreate decodes the inquiry parameters from the intent, sets
 * up the title bar, and queries the Info rows that pass the exam filter and whose s3_Func equals
 * the topic code. It then binds them to an InfoAdapter in the ListView. Back-arrow and item clicks
 * go to listener objects built with this activity. The static accessors hand out its context,
 * parameters and loaded list.
 */
package com.selsavik.wisdom.tab.info;

import app.util.DateUtil;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.InfoDao;
import shared.common.core.tab.info.InfoItemClickListener;
import shared.common.core.tab.info.InfoNavClickListener;
import app.quiz.launch.adapter.InfoAdapter;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.InfoModel;

import java.util.List;

public class InfoAct extends AppCompatActivity
{
    public ListView infoList;
    public ImageView naviImage;

    public List<InfoModel> infoModels;
    public InfoDao infoDao;

    public InquireParamModel inquireParam;

    public String jsonInquireParam = "";

    /**
     * Set to this at the start of onCreate; InfoDao is built from it.
     */
    public Context context;

    public View.OnClickListener navClickListener = new InfoNavClickListener(this);

    /**
     * Attached to the list only after the adapter has been set.
     */
    public AdapterView.OnItemClickListener itemClickListener = new InfoItemClickListener(this);

    // back navigation
    public static void onNaviBack(InfoAct act)
    {
        act.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = this;


        Intent intent = getIntent();
        jsonInquireParam = intent.getStringExtra("jsonInquireParamModel");
        // The extra is required, since topicCode is read from the decoded model for the title and
        // the query.
        inquireParam = new Gson().fromJson(jsonInquireParam, InquireParamModel.class);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.activity_info);

        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, QuestionConfig.practiceModes.get(inquireParam.topicCode));

        naviImage = (ImageView)findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(navClickListener);

        infoList = (ListView)findViewById(R.id.list_v_info);
        infoDao = new InfoDao(context);

        // examCodeFilter is inserted as is, so it must already be a complete SQL condition that
        // can be joined with And.
        String sql = "select * from Info where " + ExamConfig.examCodeFilter;
        sql += " And s3_Func='";
        // quotes are doubled so the value stays inside the SQL string literal
        sql += String.valueOf(inquireParam.topicCode).replace("'", "''");
        // Highest s1_Id comes first: ids 3, 7 and 5 are listed as 7, 5, 3.
        sql += "' order by s1_Id desc";
        infoModels = infoDao.queryInfos(sql);
        // The query result is already a list, so the DAO is closed before that list is handed to
        // the adapter.
        infoDao.close();
        InfoAdapter infoListAdapter = new InfoAdapter(this, infoModels);
        infoList.setAdapter(infoListAdapter);
        infoList.setOnItemClickListener(itemClickListener);
    }

    /**
     * These accessors expose the state filled in by onCreate; before onCreate runs, they return
     * null.
     */
    public static Context contextOf(InfoAct act)
    {
        return act.context;
    }

    public static InquireParamModel inquireParamOf(InfoAct act)
    {
        return act.inquireParam;
    }

    public static List<InfoModel> infoModelsOf(InfoAct act)
    {
        return act.infoModels;
    }
}
