/*
 * Lets the user pick an exam type from ExamConfig.examList, and applies the choice when the screen
 * is left. currentExamCode snapshots ExamConfig.examType when the activity is constructed, and
 * saveSelectedExam compares against it to decide whether anything changed. syncExamData seeds the
 * DataVersion table from an initial data file when no version rows exist for the relevant exam
 * codes, then imports exam data when the Exam table has none. The static call* and getter wrappers
 * let the item-click listener and the dismiss runnable create the progress dialog, start the
 * background thread and run the sync.
 */
package com.selsavik.wisdom.tab.home.daldanix;

import common.ui.base.BaseActivity;
import app.util.DateUtil;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.daldanix.AppModelBackListener;
import app.daldanix.AppModelDismissRunnable;
import app.daldanix.AppModelItemClickListener;
import app.daldanix.ExamAdapter;
import app.clean.ExamDataManager;
import app.config.ExamConfig;
import app.dao.DataVersionDao;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.tbmodel.DataVersionModel;
import com.selsavik.wisdom.models.tbmodel.ExamModel;

import java.util.List;

public class ChooseAppModelAct extends BaseActivity {

    public Context context;
    public ImageView navImage;
    public ListView appListView;
    public View.OnClickListener backClickListener = new AppModelBackListener(this);
    public AdapterView.OnItemClickListener itemClickListener =new AppModelItemClickListener(this);
    /**
     * Captured at construction, so later changes to ExamConfig.examType show up as a difference in
     * saveSelectedExam.
     */
    public String currentExamCode = ExamConfig.examType;
    public ProgressDialog progressDialog;

    public static void callSaveSelectedExam(ChooseAppModelAct act){
        act.saveSelectedExam();
    }
    public static void callCreateProgressDialog(ChooseAppModelAct act){
        act.createProgressDialog();
    }
    public static void callStartSyncThread(ChooseAppModelAct act){
        act.startSyncThread();
    }
    public static void callSyncExamData(ChooseAppModelAct act){
        act.syncExamData();
    }
    public static ProgressDialog getProgressDialog(ChooseAppModelAct act){
        return act.progressDialog;
    }
    public final void createProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载数据，请稍等...");
        // Not cancelable, so only code holding it through getProgressDialog can dismiss it.
        progressDialog.setCancelable(false);
    }
    public final void syncExamData() {
        // One connection is shared by the manager and the version DAO for the whole sync and
        // closed at the end.
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        ExamDataManager dataManager = new ExamDataManager(db);
        DataVersionDao versionDao = new DataVersionDao(dataManager.db);
        // Points the manager at the same DataVersionDao used below, so both read and write through
        // this connection.
        dataManager.versionDao = versionDao; // 设置 ExamDataManager 使用的 versionDao

        //预先加载数据到本地----------------------------------------------------------------------------
        String where= " s2_ExamCode='"+ExamConfig.examType+"'";
        // The filter starts with the current examType and ORs in every code in currentExams; with
        // examType A and currentExams B and C it becomes s2_ExamCode='A' or s2_ExamCode='B' or
        // s2_ExamCode='C'.
        for(int i=0;i<ExamConfig.currentExams.length;i++){
            ExamModel exam = ExamConfig.currentExams[i];
            where=where + " or s2_ExamCode='" + exam.s2_ExamCode + "'";
        }
        String query="select * from DataVersion where "+ where;
        List<DataVersionModel> examDatas=versionDao.queryList(query);
        //查询不到数据，从初始数据文件预加载数据
        if(examDatas.size()==0){
            // Reached only when no DataVersion row matches any of those codes; every entry read
            // from examRootName/initDataFileName is inserted in one batch.
            String fName=ExamConfig.examRootName+"/"+ExamConfig.initDataFileName;
            // 加载后更新数据库
            List<String[]> initRows=dataManager.archiveReader.readEntries(fName);
            versionDao.insertBatch(initRows);
        }

        // 查询本地version信息 加载对应的exam数据----------------------------------------------------------------------------
        //查询本地数据
        where= " s2_ExamCode='"+ExamConfig.examType+"'";
        for(int i=0;i<ExamConfig.currentExams.length;i++){
            ExamModel exam = ExamConfig.currentExams[i];
            where=where + " or s2_ExamCode='" + exam.s2_ExamCode + "'";
        }
        // Only if the Exam table has no row for these codes does it re-read DataVersion, which now
        // includes any rows seeded above, and import each version's data in turn.
        List<ExamModel> exams= dataManager.examDao.queryExams("select * from Exam where "+ where);
        if (exams.size()==0){
            //查询不到数据，根据版本数据加载对应的数据
            examDatas=versionDao.queryList("select * from DataVersion where "+where);
            for(int i=0;i<examDatas.size();i++){
                DataVersionModel data = examDatas.get(i);
                dataManager.importData(data);
            }
        }
        // After this, dataManager and versionDao must not be used, since they share this closed
        // connection.
        db.close();
    }
    public final void saveSelectedExam() {
        // applyExam runs only when examType differs from the snapshot taken at construction;
        // either way the back press is then dispatched.
        ExamModel newExam = ExamConfig.loadSavedExam();
        if (!ExamConfig.examType.equals(currentExamCode)) {
            ExamConfig.applyExam(newExam);
        }
        backPressedDispatcher.onBackPressed();
    }

    public final void startSyncThread(){
        // The runnable gets the activity and runs off the UI thread.
        Thread dismissDialogThread=new Thread(new AppModelDismissRunnable(this));
        dismissDialogThread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        requestFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.activity_choose_app_model);
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, R.string.choose_exam_act_title);
        navImage = (ImageView) findViewById(R.id.iv_navi_img);
        navImage.setOnClickListener(backClickListener);
        appListView = findViewById(R.id.list_v_choose_app_model);
        appListView.setAdapter(new ExamAdapter(this,ExamConfig.examList));
        appListView.setOnItemClickListener(itemClickListener);
    }


    // 重写返回键处理逻辑
    @Override
    public void onBackPressed() {
        // Every back press goes through saveSelectedExam, so a changed selection is applied before
        // the screen closes.
        saveSelectedExam();
    }
}
