/*
 * Shows the chapters and their sections as one flat list for picking a practice section. onCreate
 * loads the chapter groups through CatalogLoader and turns each chapter into a header row followed
 * by one row per section. It then hands those rows to ChapterListAdapter, with a
 * ChapterPracticeCallback to handle them. The listener and callback objects receive the activity
 * itself, and the static helpers let them close the screen, read the context and look up a
 * section's question count in chapterGroups.
 */
package com.selsavik.wisdom.tab.home.chapter;

import common.ui.base.BaseActivity;
import app.util.DateUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import app.chapter.ChapterBackListener;
import app.chapter.ChapterPracticeCallback;
import app.chapter.data.CatalogLoader;
import app.chapter.data.SectionGroup;
import app.chapter.data.SectionItem;
import app.exam.core.widget.list.adapter.BaseListAdapter;
import app.exam.core.widget.list.adapter.ChapterListAdapter;
import app.exam.core.widget.list.model.ChapterItem;

import com.selsavik.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ChapterAct extends BaseActivity {

    public Context context;
    public ImageView navImage;
    public ListView chapterListView;
    public ChapterListAdapter<ChapterItem> chapterAdapter;
    /**
     * Built during construction, before onCreate has set context or the lists, so it only holds
     * the activity reference at that point.
     */
    public View.OnClickListener backClickListener=new ChapterBackListener(this);
    public CatalogLoader chapterDao;
    public List<ChapterItem> chapterRows;
    public BaseListAdapter.Callback adapterCallbacks =new ChapterPracticeCallback(this);
    /**
     * Kept after onCreate so findSectionQuestionCount can search it later.
     */
    public List<SectionGroup> chapterGroups; //章集合


    /**
     * Static entry for the helper classes; it goes through the inherited backPressedDispatcher
     * rather than finishing the activity directly.
     */
    public static void closeDialog(ChapterAct act){
        act.backPressedDispatcher.onBackPressed();
    }
    // 根据小节编号查找该小节的题目数量
    public static int findSectionQuestionCount(ChapterAct act,int sectionNum){
        // The question count of the first section whose section number equals sectionNum. It
        // returns 0 when chapterGroups is null or no section matches.
        if(act.chapterGroups!=null){
            for (int i = 0; i < act.chapterGroups.size(); i++) {
                for(int j = 0; j < act.chapterGroups.get(i).sections.size(); j++){
                    if(sectionNum == act.chapterGroups.get(i).sections.get(j).getSectionNum()){
                        return act.chapterGroups.get(i).sections.get(j).questionCount;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Null until onCreate assigns it.
     */
    public static Context getContext(ChapterAct act){
        return act.context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        requestFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.activity_chapter);
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, R.string.tv_choose_model);
        navImage = (ImageView) findViewById(R.id.iv_navi_img);
        navImage.setOnClickListener(backClickListener);
        chapterListView = findViewById(R.id.lv);
        chapterDao = new CatalogLoader(this);
        // loadChapters must not return null here, because the loop below calls size() without the
        // null check that findSectionQuestionCount makes.
        chapterGroups = chapterDao.loadChapters();
        chapterRows = new ArrayList<>();
        for(int i = 0; i < chapterGroups.size(); i++){
            SectionGroup chapter  = chapterGroups.get(i);
            // A chapter row takes 0 as its second argument, while each section row takes the
            // chapter's sectionNum, so a chapter numbered 2 with two sections yields (2,0,name)
            // followed by two rows of the form (sectionNum,2,"sectionName:label").
            ChapterItem chapterRow = new ChapterItem(chapter.sectionNum, 0, chapter.sectionName);
            chapterRows.add(chapterRow);
            List<SectionItem> sections = chapter.sections;
            for(int j = 0; j < sections.size(); j++){
                ChapterItem sectionRow = new ChapterItem(sections.get(j).sectionNum,chapter.sectionNum,sections.get(j).sectionName+":"+sections.get(j).label);
                chapterRows.add(sectionRow);
            }
        }
        try {
            // If the adapter constructor throws either declared exception, only the stack trace is
            // printed, chapterAdapter stays null and the list shows nothing.
            chapterAdapter = new ChapterListAdapter<>(chapterListView, this, chapterRows, 0);
            // Set before setAdapter so the callbacks are in place when the list first draws its
            // rows.
            chapterAdapter.callbacks = adapterCallbacks;
            chapterListView.setAdapter(chapterAdapter);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
