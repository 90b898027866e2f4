/*
 * Lists the directory papers for the topic named by the intent's "topicCode" extra. onCreate loads
 * them through PaperLoader, closes its database handle at once, and shows them through
 * DirPaperAdapter. The item-click listener reaches the list, the loader and the topic code through
 * the static getters.
 */
package com.selsavik.wisdom.tab.home.papervc;

import common.ui.base.BaseActivity;
import app.util.DateUtil;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.tormevio.DirPaperAdapter;
import app.tormevio.DirPaperBackListener;
import app.tormevio.DirPaperItemClickListener;
import app.config.QuestionConfig;
import app.dao.PaperLoader;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.DirPaperModel;

import java.util.ArrayList;
import java.util.List;

public class DirPaperAct extends BaseActivity {
    public PaperLoader dirPaperDb;
    /**
     * Starts empty and is replaced in onCreate by the loader's result.
     */
    public List<DirPaperModel> dirPapers=new ArrayList<>();
    public ImageView navImage;
    /**
     * Overwritten in onCreate with the intent extra, and becomes null if that extra is absent.
     */
    public String topicCode="";
    public ListView dirListView;
    public View.OnClickListener backClickListener = new DirPaperBackListener(this);
    public AdapterView.OnItemClickListener itemClickListener =new DirPaperItemClickListener(this);


    public static void closeDialog(DirPaperAct act){
        act.backPressedDispatcher.onBackPressed();
    }
    public static List<DirPaperModel> getDirPapers(DirPaperAct act){
        return act.dirPapers;
    }
    public static PaperLoader getDirPaperDb(DirPaperAct act){
        return act.dirPaperDb;
    }
    public static String getTopicCode(DirPaperAct act){
        return act.topicCode;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because both the title lookup in practiceModes and the PaperLoader depend on
        // it.
        topicCode = getIntent().getStringExtra("topicCode");
        requestFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.act_dir_paper);
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, QuestionConfig.practiceModes.get(topicCode));
        navImage = (ImageView) findViewById(R.id.iv_navi_img);
        navImage.setOnClickListener(backClickListener);
        dirPaperDb = new PaperLoader(this,topicCode);
        dirPapers = dirPaperDb.loadDirPapers();
        // 关闭数据库
        if (dirPaperDb.dbHelper != null) {
            SQLiteDatabase database = dirPaperDb.database;
            if (database != null) {
                database.close();
                dirPaperDb.database = null;
            }
        }

        // The list is bound from the already loaded papers, so no connection is needed from here
        // on.
        dirListView = findViewById(R.id.list_v_dir_paper);
        dirListView.setAdapter(new DirPaperAdapter(this,dirPapers));
        dirListView.setOnItemClickListener(itemClickListener);
    }
}
