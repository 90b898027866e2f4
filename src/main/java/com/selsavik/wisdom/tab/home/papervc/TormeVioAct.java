/*
 * Shows the papers for one topic and opens the question-mode screen for a chosen paper. The first
 * list is decoded from the intent's "jsonPaperModels" JSON; loadPapers can rebuild it from the
 * CombinedPaper table after making sure a paper exists for the current exam period. The click
 * listener sets inquireParam through the static setter and then drives the screen through the
 * call* wrappers. checkDataVersion looks up the paper's DataVersion row and passes it to
 * DataVersionUpdater; when that reports an update, it recounts the paper's questions, refreshes
 * the adapter and calls openDoQuestMode. inquireParam and its paperModel must be set before either
 * method runs.
 */
package com.selsavik.wisdom.tab.home.papervc;

import common.ui.base.BaseActivity;
import app.util.DateUtil;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import app.tormevio.PaperAdapter;
import app.tormevio.PaperBackListener;
import app.tormevio.PaperItemClickListener;
import app.tormevio.PaperListCallback;
import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.CombinedPaperDao;
import app.dao.DataVersionDao;
import app.dao.QuestionCoreData;
import app.sync.DataVersionUpdater;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.DataVersionModel;
import com.selsavik.wisdom.tab.home.ChooseDoQuestModeAct;

import java.util.List;

public class TormeVioAct extends BaseActivity {
    public Context context;
    public ImageView navImage;
    public ListView paperListView;
    public InquireParamModel inquireParam;
    public String topicCode="";
    public String paperJson="";
    public PaperAdapter paperAdapter;
    public List<PaperModel> papers;
    public CombinedPaperDao paperDb;
    public QuestionCoreData questionDb;
    public DataVersionDao dataVersionDb;
    /**
     * Created at construction with the activity reference, before onCreate sets context.
     */
    public DataVersionUpdater dataVersionChecker=new DataVersionUpdater(this);
    public View.OnClickListener backClickListener = new PaperBackListener(this);
    public View footerView;/*自定义脚注view*/
    public AdapterView.OnItemClickListener itemClickListener =new PaperItemClickListener(this);


    public static void closeDialog(TormeVioAct act){
        act.backPressedDispatcher.onBackPressed();
    }
    public static void showGeneratingToast(TormeVioAct act){
        // Uses the context field, so it works only after onCreate has run.
        Toast.makeText(act.context, "正在生成数据,请稍等!", Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns its argument, so the caller can set the value and use it in one expression.
     */
    public static InquireParamModel setInquireParam(TormeVioAct act, InquireParamModel inquireParam){
        act.inquireParam = inquireParam;
        return inquireParam;
    }
    public static List<PaperModel> getPapers(TormeVioAct act){
        return act.papers;
    }
    public static void callLoadPapers(TormeVioAct act){
        act.loadPapers();
    }
    public static InquireParamModel getInquireParam(TormeVioAct act){
        return act.inquireParam;
    }
    public static String getTopicCode(TormeVioAct act){
        return act.topicCode;
    }
    public static void callOpenDoQuestMode(TormeVioAct act){
        act.openDoQuestMode();
    }
    public static Context getContext(TormeVioAct act){
        return act.context;
    }
    public static void callCheckDataVersion(TormeVioAct act){
        act.checkDataVersion();
    }
    /**
     * Turns any value into a quoted SQL literal: String.valueOf then sqlEscapeString, so O'Hare
     * becomes 'O''Hare' and a null value becomes the literal 'null'.
     */
    private static String sqlString(Object value){
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
    public final void openDoQuestMode() {
        Intent intent=new Intent(getApplicationContext(), ChooseDoQuestModeAct.class);
        // Copies the paper's question count into totalQuests before serializing, so the next
        // screen receives it.
        inquireParam.totalQuests=inquireParam.paperModel.questionCount;
        // The whole parameter object travels as JSON under the extra "jsonInquireParamModel".
        String jsonInquireParamModel=new com.google.gson.Gson().toJson(inquireParam);
        intent.putExtra("jsonInquireParamModel",jsonInquireParamModel);
        startActivity(intent);
    }
    public final void checkDataVersion() {
        // examWhereClause is ANDed with escaped sub-exam, period and type; the same clause is
        // reused below for the Question count, so both match the same paper.
        String where= ExamConfig.examWhereClause +" AND " +
                "s3_SubExamCode="+ sqlString(inquireParam.paperModel.subExamCode)+" AND "+
                "s4_ExamPeriod="+ sqlString(inquireParam.paperModel.examPeriod)+" AND "+
                "s5_ExamPaperTypeCode="+ sqlString(inquireParam.paperModel.typeCode);
        String query="select * from DataVersion where "+where;
        dataVersionDb=new DataVersionDao(this);
        DataVersionModel versionModel= dataVersionDb.queryFirst(query);
        // Closed before the updater runs, so the version lookup holds no connection during the
        // update.
        dataVersionDb.close(); //关闭dataVersionDb数据库

        // Only a true result leads to the recount, adapter refresh and navigation; otherwise this
        // method does nothing further.
        Boolean isUpdated=dataVersionChecker.checkAndApply(versionModel);
        if(isUpdated){
            PaperModel curPaper=inquireParam.paperModel;
            if(curPaper!=null){
                //更新当前试卷的数据条数
                int curPaperIdx=-1;
                // There is no break, so the last matching paper wins; the exam code only has to
                // end with the current one, so XAB matches AB, while the other three fields must
                // be equal.
                for(int i=0;i<papers.size();i++){
                    if(papers.get(i).examCode.endsWith(curPaper.examCode)&&
                            papers.get(i).subExamCode.equals(curPaper.subExamCode)&&
                            papers.get(i).examPeriod.equals(curPaper.examPeriod)&&
                            papers.get(i).typeCode.equals(curPaper.typeCode)){
                        curPaperIdx=i;
                    }
                }

                // With no match (-1) no count changes, but the adapter is still notified and the
                // next screen still opens.
                if(curPaperIdx!=-1){
                    String qryQuest="select * from Question where "+ where;
                    questionDb=new QuestionCoreData(this);
                    // Writes the fresh Question row count into the list entry that the adapter
                    // displays.
                    papers.get(curPaperIdx).questionCount= questionDb.countRows(qryQuest);
                    questionDb.close();
                }
            }
            paperAdapter.notifyDataSetChanged(); // 通知数据集改变
            openDoQuestMode();
        }
    }
    public final void loadPapers() {
        // Seed paper for the current exam and period, with questionCount preset to
        // ExamConfig.syncLimit.
        PaperModel paperModel=new PaperModel();
        paperModel.examCode=ExamConfig.currentExam.s2_ExamCode;
        paperModel.subExamCode=ExamConfig.currentExam.s3_SubExamCode;
        paperModel.examPeriod= DateUtil.currentExamPeriod();
        paperModel.typeCode=topicCode;
        paperModel.questionCount=ExamConfig.syncLimit;

        //保证有当前考期的试卷
        paperDb=new CombinedPaperDao(context);
        paperDb.createPaper(paperModel);
        paperDb.close();

        //获取所有试卷
        String sql="SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode," +
                "s7_CreateDate,s9_PaperSN, count(s3_SubExamCode) as count";
        String tblSql=" from  CombinedPaper ";
        String where= " where "+ExamConfig.examWhereClause +
                " AND s3_SubExamCode=" + sqlString(ExamConfig.currentExam.s3_SubExamCode)+
                " AND s4_ExamPeriod=" + sqlString(DateUtil.currentExamPeriod()) +
                " AND s5_ExamPaperTypeCode=" + sqlString(topicCode);
        // Yields one row per paper serial within the sub-exam, period and type, with count holding
        // the rows in that group.
        String group =" GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN ";
        String order=" Order by s4_ExamPeriod desc";
        String qrySql=sql+tblSql+where+group+order;

        // A new DAO instance is needed because the previous one was closed after createPaper.
        paperDb=new CombinedPaperDao(context);
        papers=paperDb.queryPapers(qrySql);
        paperDb.close();
        // Replaces both the list and the adapter from onCreate, so getPapers returns the fresh
        // list from then on.
        paperAdapter=new PaperAdapter(this,papers);
        paperListView.setAdapter(paperAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        topicCode=getIntent().getStringExtra("topicCode");
        paperJson=getIntent().getStringExtra("jsonPaperModels");
        com.google.gson.Gson gson=new com.google.gson.Gson();
        // PaperListCallback supplies the generic list type Gson needs, and papers is whatever the
        // JSON decodes to.
        papers=gson.fromJson(paperJson,new PaperListCallback(this).getType());
        requestFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.activity_choose_paper);
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, QuestionConfig.practiceModes.get(topicCode));
        navImage = (ImageView) findViewById(R.id.iv_navi_img);
        navImage.setOnClickListener(backClickListener);
        paperListView=findViewById(R.id.list_v_choose_paper);
        // The first adapter shows the papers passed in by the caller, without a database read.
        paperAdapter=new PaperAdapter(this,papers);
        paperListView.setAdapter(paperAdapter);
            //2.ListView设置
            if (topicCode.equals("YaTi")||topicCode.equals("SimulationTest")) {
                //1.创建页脚
                // Only the YaTi and SimulationTest topics get a footer. footerView stays null for
                // the others. The footer takes the list position after the last paper.
                footerView = View.inflate(this, R.layout.choose_paper_footer, null);
                //3.给ListView设置页脚对象
                paperListView.addFooterView(footerView);
            }

        // Registered after any footer is added, so the listener also receives taps on the footer
        // position.
        paperListView.setOnItemClickListener(itemClickListener);
    }
}
