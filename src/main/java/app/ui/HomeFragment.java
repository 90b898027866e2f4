/*
 * Drives the home tab: it binds its views, tags the clickable ones for HomeTagClickListener, shows
 * a practice score computed from the LogQuestion table and offers to resume the last practice
 * session. Lifecycle order matters: onCreate stores the activity as context, onCreateView binds
 * the views, onActivityCreated fills in the score, and onResume refreshes the continue and
 * progress texts. Both the resume lookup and continueLastQuest find the newest LogTopic record for
 * the current exam, then that record's newest LogQuestion row; continueLastQuest turns that row
 * into an InquireParamModel for DoQuestAct. Most other clicks hand the shared topicItem to the
 * TopicNavigator.
 */
package app.ui;

import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.database.DatabaseHelper;
import app.dao.LogQuestionCoreData;
import app.quiz.launch.TopicNavigator;
import app.util.DateUtil;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.selsavik.wisdom.models.Item;
import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.LogQuestionModel;
import com.selsavik.wisdom.tab.home.DoQuestAct;

import java.math.BigDecimal;
import java.util.List;

public class HomeFragment extends Fragment {
    public LinearLayout dailyContestTitle;
    public LinearLayout dailyContestBanner;
    public TextView chapterPracticeText;
    public TextView dailyPracticeText;
    public TextView wrongQuestionText;
    public TextView highTestText;
    public LinearLayout simulationContestTitle;
    public LinearLayout simulationContestBanner;
    public TextView simulationTestText;
    public TextView zhenTiText;
    public TextView yaTiText;
    public TextView reassessText;
    public TextView continueText;
    public TextView scoreText;
    public TextView progressText;
    /**
     * Reused for every click; the listener overwrites its topic code just before passing it to the
     * navigator.
     */
    public Item topicItem = new Item();
    public TopicNavigator launcher = new TopicNavigator();
    /**
     * Set from getActivity in onCreate; every database helper and toast in this class uses it.
     */
    public Context context;
    public View.OnClickListener tagClickListener;

    public HomeFragment() {
        this.tagClickListener = new HomeTagClickListener(this);
    }

    /**
     * Static so the listener can call it with the fragment; shows a toast, then recomputes the
     * score on the calling thread.
     */
    public static void showEvaluating(HomeFragment homeFragment) {
        Toast.makeText(homeFragment.context, "正在进行" + "评估，请稍等...", Toast.LENGTH_SHORT).show();
        homeFragment.refreshScore();
    }

    /**
     * Resumes the newest practice session: finds the highest LogTopic s1_Id for the current exam,
     * takes that session's latest LogQuestion row and starts DoQuestAct from it with the same
     * paper, section and progress.
     */
    public static void continueLastQuest(HomeFragment homeFragment) {
        DatabaseHelper dbHelper = new DatabaseHelper(homeFragment.context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // An aggregate with no GROUP BY yields a single row, so the loop below reads just that
        // row.
        String s1 = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where ";
        int topicRecordId = 0;
        String sql = s1 + ExamConfig.examWhereClause + " limit 1";
        try {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                topicRecordId = cursor.getInt(cursor.getColumnIndex("maxS1_Id"));
                break;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This database is closed before LogQuestionCoreData opens its own.
        if (db != null) {
            db.close();
        }
        LogQuestionCoreData logQuestionDb = new LogQuestionCoreData(homeFragment.context);
        // Descending s1_Id puts the session's most recent answer first, which get(0) below relies
        // on.
        String sqlString="select * from LogQuestion where " + ExamConfig.examWhereClause + " AND s7_TopicRecordId=" + topicRecordId + " order by s1_Id desc ";
        List<LogQuestionModel> retLogQuestionList =logQuestionDb.queryLogQuestions(sqlString);
        logQuestionDb.close();
        // topicRecordId is 0 when the LogTopic query threw or returned 0 for the id; either that
        // or a session with no logged answers gets only a toast.
        if(topicRecordId==0||retLogQuestionList.size()==0) {
            Toast.makeText(homeFragment.context, "您还没有做过题目!", Toast.LENGTH_SHORT).show();
        } else {
            LogQuestionModel logQuestionModel = retLogQuestionList.get(0);
            PaperModel paperModel = new PaperModel();
            paperModel.examCode = logQuestionModel.s2_ExamCode;
            paperModel.subExamCode = logQuestionModel.s3_SubExamCode;
            paperModel.examPeriod = logQuestionModel.s16_ExamPeriod;
            paperModel.typeCode = logQuestionModel.s17_ExamPaperTypeCode;
            paperModel.questionCount = logQuestionModel.s15_TotalQuests;
            paperModel.paperSN = logQuestionModel.s9_PaperSN;
            InquireParamModel inquireParamModel = new InquireParamModel();
            inquireParamModel.topicCode = logQuestionModel.s4_TopicCode;
            inquireParamModel.sectionNum = logQuestionModel.s8_SectionNum;
            inquireParamModel.paperModel = paperModel;
            // numOfTotalQuests carries s14 and totalQuests s15, the same pair onResume shows as
            // the continue progress.
            inquireParamModel.numOfTotalQuests = logQuestionModel.s14_NumOfTotalQuests;
            inquireParamModel.totalQuests = logQuestionModel.s15_TotalQuests;
            // The question query repeats the session's sub-exam, period and paper type, quoted
            // straight into the SQL from the logged row.
            inquireParamModel.format = "select * from Question where " + ExamConfig.examCodeFilter + " AND s3_SubExamCode='" + logQuestionModel.s3_SubExamCode + "' AND s4_ExamPeriod='" + logQuestionModel.s16_ExamPeriod + "' AND s5_ExamPaperTypeCode='" + logQuestionModel.s17_ExamPaperTypeCode + "'";
            // For an Intelligent session the query keeps only the exam clause, dropping the
            // sub-exam, period and paper-type filters.
            if (inquireParamModel.topicCode.equals("Intelligent")) {
                inquireParamModel.format = "select * from Question where " + ExamConfig.examWhereClause;
            }
            // Any logged mode other than PracticeMode, including an unknown one, resumes as
            // QuizMode.
            String doQuestMode = "PracticeMode";
            if (!logQuestionModel.s10_DoQuestMode.equals("PracticeMode")) {
                doQuestMode = "QuizMode";
            }
            Intent intent = new Intent(homeFragment.context, DoQuestAct.class);
            //把内容转换为JSON串，才能放入Intent中
            intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
            intent.putExtra("doQuestMode", doQuestMode);
            // CallSource marks this launch with the same string as the continue button's tag.
            intent.putExtra("CallSource", "ContinueToDoQuest");
            homeFragment.context.startActivity(intent);
        }
    }
    /**
     * Computes a weighted score out of 100 from this exam's LogQuestion rows and writes it, to one
     * decimal place, into scoreText. Overall accuracy weighs 0.80, today's 0.08, and the latest
     * 100, 20 and 10 answers 0.05, 0.04 and 0.03; the weights add to 1. Example: 40/50 overall
     * (0.8), 9/10 today (0.9), and 0.8, 0.75, 0.8 for the recent windows give 64 + 7.2 + 4 + 3 +
     * 2.4 = 80.6.
     */
    public final void refreshScore() {
        LogQuestionCoreData logQuestionCoreData = new LogQuestionCoreData(this.context);
        // A right answer here is an exact column match in SQL, while the recent-window counts
        // below use DateUtil.isMatch instead.
        String queryRightSQL=ExamConfig.examWhereClause + " AND s6_MyOption=s13_CorrectOption";
        int allQuestionCount=logQuestionCoreData.countRows("select s1_Id,s2_ExamCode,s3_SubExamCode from LogQuestion where " + ExamConfig.examWhereClause);
        int rightQuestionCount=logQuestionCoreData.countRows("select s1_Id,s2_ExamCode,s3_SubExamCode from LogQuestion where " + queryRightSQL);
        double finalScore=0.0;//final score
        double correctRate100=0.0;
        double correctRate20=0.0;
        double correctRate10=0.0;
        double correctRateToday=0.0;
        double correctRatio=0.0;
        // With no answers logged at all, the score is 0.0 and no other query runs.
        if(allQuestionCount==0) {
            finalScore=0.0;
            logQuestionCoreData.close();
        } else {
            String strNow=DateUtil.today();
            String whereTodayPassDate="";
            // Today's rows are picked by comparing s11_CreateDate as text with today's date plus a
            // midnight time.
            whereTodayPassDate="s11_CreateDate >= '"+strNow+" 00:00:00'";
            int allTodayQuestionCount=logQuestionCoreData.countRows("select s1_Id,s2_ExamCode,s3_SubExamCode,s11_CreateDate from LogQuestion where " + ExamConfig.examWhereClause + ""+" "+" AND "+whereTodayPassDate);
            int rightTodayQuestionCount=logQuestionCoreData.countRows("select s1_Id,s2_ExamCode,s3_SubExamCode,s11_CreateDate from LogQuestion where " + ExamConfig.examWhereClause +" AND s6_MyOption=s13_CorrectOption "+" AND "+whereTodayPassDate);

            List<LogQuestionModel> retLogQuestionListAll;
            String sqlString = "select * from LogQuestion where " + ExamConfig.examWhereClause + " order by s1_Id desc limit 100 ";
            retLogQuestionListAll = logQuestionCoreData.queryLogQuestions(sqlString);
            // Closing comes after the last query, because the two today counts above reuse this
            // same connection.
            logQuestionCoreData.close();
            int OneHundredallQuestions=0;
            int OneHundredrightAnswer=0;
            int twenty_allQuestions=0;
            int twenty_rightAnswer=0;
            int ten_allQuestions=0;
            int ten_rightAnswer=0;
            // Rows are newest first and at most 100 because of the limit, so index i below 10 or
            // 20 marks the latest 10 or 20 answers, and the 100-counters take every row.
            for (int i = 0; i < retLogQuestionListAll.size(); i++) {
                if (DateUtil.isMatch(retLogQuestionListAll.get(i).s6_MyOption, retLogQuestionListAll.get(i).s13_CorrectOption)) {
                    if(i<10) {
                        ten_rightAnswer=ten_rightAnswer+1;
                    }
                    if(i<20) {
                        twenty_rightAnswer=twenty_rightAnswer+1;
                    }
                    if(i<100) {
                        OneHundredrightAnswer=OneHundredrightAnswer+1;
                    }
                }
                if(i<10) {
                    ten_allQuestions=ten_allQuestions+1;
                }
                if(i<20) {
                    twenty_allQuestions=twenty_allQuestions+1;
                }
                if(i<100) {
                    OneHundredallQuestions=OneHundredallQuestions+1;
                }
            }
            correctRatio=0.0;//总的正确率
            // Each rate stays 0.0 unless its right count is positive, which also means its
            // denominator is at least 1, so none divides by zero.
            if(rightQuestionCount>0) {
                correctRatio=(double)rightQuestionCount/allQuestionCount; //总的正确率
            }
            correctRate100=0.0;
            if(OneHundredrightAnswer>0) {
                correctRate100=(double)OneHundredrightAnswer/OneHundredallQuestions;
            }
            correctRate20=0.0;
            if(twenty_rightAnswer>0) {
                correctRate20=(double)twenty_rightAnswer/twenty_allQuestions;
            }
            correctRate10=0.0;
            if(ten_rightAnswer>0) {
                correctRate10=(double)ten_rightAnswer/ten_allQuestions;
            }

            correctRateToday=0.0;
            if(rightTodayQuestionCount>0) {
                correctRateToday=(double)rightTodayQuestionCount/allTodayQuestionCount;
            } else {//今日无答对记录时，近10题正确率不低于近20题则按近100题正确率加0.1计
                // E.g. with no right answers today, 0.8 over the last 10, 0.7 over the last 20 and
                // 0.6 over the last 100 give 0.7 for today's rate; if the last 10 fell below the
                // last 20 it would stay 0.0.
                if(correctRate10>=correctRate20) {
                    // Capped at 1, so the score stays within 100 when the last 100 answers are
                    // all right.
                    correctRateToday=Math.min(correctRate100+0.1, 1.0);
                }
            }
            finalScore=0.80 * correctRatio + 0.08 * correctRateToday + 0.05 * correctRate100 + 0.04 * correctRate20 + 0.03 * correctRate10;
            finalScore=finalScore*100;
            // new BigDecimal(double) keeps the binary value exactly, and HALF_UP then rounds it to
            // one decimal, e.g. 80.56 to 80.6.
            BigDecimal b = new BigDecimal(finalScore);
            finalScore = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // Double concatenation shows 0.0 rather than 0 for an empty log.
        this.scoreText.setText(finalScore+"分");
    }

    /**
     * Repeats continueLastQuest's lookup so the continue button shows progress for the newest
     * session each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        DatabaseHelper dbHelper = new DatabaseHelper(this.context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String s1 = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where ";
        int topicRecordId=0;
        String sql = s1 + ExamConfig.examWhereClause + " limit 1";
        try {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                topicRecordId = cursor.getInt(cursor.getColumnIndex("maxS1_Id"));
                break;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (db != null) {
            db.close();
        }

        LogQuestionCoreData logQuestionDb = new LogQuestionCoreData(this.context);
        String sqlString="select * from LogQuestion where " + ExamConfig.examWhereClause + " AND s7_TopicRecordId=" + topicRecordId + " order by s1_Id desc ";
        List<LogQuestionModel> retLogQuestionList =logQuestionDb.queryLogQuestions(sqlString);
        logQuestionDb.close();
        // With no session on record both texts keep whatever they showed before.
        if(topicRecordId!=0&&retLogQuestionList.size()!=0) {
            LogQuestionModel logQuestionModel = retLogQuestionList.get(0);
            // Shows s14 over s15 after a prefix, and the progress text is the practiceModes entry
            // for the session's topic code.
            this.continueText.setText("继续"+logQuestionModel.getS14_NumOfTotalQuests()+"/"+logQuestionModel.getS15_TotalQuests());
            this.progressText.setText(QuestionConfig.practiceModes.get(logQuestionModel.getS4_TopicCode()));
        }
    }

    /**
     * refreshScore reads context, assigned in onCreate, and scoreText, bound in onCreateView; both
     * must be set before this runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.refreshScore();
    }

    /**
     * Binds every view and gives each clickable one a tag string that HomeTagClickListener
     * switches on; a tag with no matching case would make a click do nothing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.selsavik.wisdom.R.layout.fragment_home, null);

        //score id binding
        this.scoreText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_ass_score);

        //reassess id binding
        this.reassessText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_reassess);
        this.reassessText.setTag("reassess");
        this.reassessText.setOnClickListener(this.tagClickListener);

        //progress id binding
        this.progressText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_progress);

        //continue id binding
        this.continueText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_continue);
        this.continueText.setTag("ContinueToDoQuest");
        this.continueText.setOnClickListener(this.tagClickListener);

        //daily contest id binding
        this.dailyContestTitle = (LinearLayout)view.findViewById(com.selsavik.wisdom.R.id.ll_daily_contest_title);
        // Title and banner share one tag, so both run the same DailyContest case.
        this.dailyContestTitle.setTag("DailyContest");
        this.dailyContestTitle.setOnClickListener(this.tagClickListener);

        this.dailyContestBanner = (LinearLayout)view.findViewById(com.selsavik.wisdom.R.id.ll_daily_contest_banner);
        this.dailyContestBanner.setTag("DailyContest");
        this.dailyContestBanner.setOnClickListener(this.tagClickListener);

        //chapter practice id binding
        this.chapterPracticeText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_chapter_practice);
        this.chapterPracticeText.setTag("ChapterPractice");
        this.chapterPracticeText.setOnClickListener(this.tagClickListener);
        // With local data enabled, chapter practice is hidden, though its listener stays attached.
        if(ExamConfig.useLocalData) {
            this.chapterPracticeText.setVisibility(View.GONE);
        }


        //daily practice id binding
        this.dailyPracticeText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_daily_practice);
        this.dailyPracticeText.setTag("DailyPractice");
        this.dailyPracticeText.setOnClickListener(this.tagClickListener);

        //wrong question id binding
        this.wrongQuestionText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_wrong_question);
        this.wrongQuestionText.setTag("WrongPractice");
        this.wrongQuestionText.setOnClickListener(this.tagClickListener);

        //high test id binding
        this.highTestText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_high_test);
        this.highTestText.setTag("HighTest");
        this.highTestText.setOnClickListener(this.tagClickListener);

        //simulation contest id binding
        this.simulationContestTitle = (LinearLayout)view.findViewById(com.selsavik.wisdom.R.id.ll_simulation_contest_title);
        this.simulationContestTitle.setTag("SimulationContest");
        this.simulationContestTitle.setOnClickListener(this.tagClickListener);

        this.simulationContestBanner = (LinearLayout)view.findViewById(com.selsavik.wisdom.R.id.ll_simulation_contest_banner);
        this.simulationContestBanner.setTag("SimulationContest");
        this.simulationContestBanner.setOnClickListener(this.tagClickListener);

        //simulation test id binding
        this.simulationTestText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_simulation_test);
        this.simulationTestText.setTag("SimulationTest");
        this.simulationTestText.setOnClickListener(this.tagClickListener);

        //zhen ti id binding
        this.zhenTiText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_zhen_ti);
        this.zhenTiText.setTag("ZhenTi");
        this.zhenTiText.setOnClickListener(this.tagClickListener);

        //ya ti id binding
        this.yaTiText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_ya_ti);
        this.yaTiText.setTag("YaTi");
        this.yaTiText.setOnClickListener(this.tagClickListener);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by the time onCreate runs, so getActivity returns its activity
        // here; refreshScore and onResume depend on this field.
        this.context = this.getActivity();
    }

}
