/*
 * Robolectric tests of the home screen's paper lists, chapter practice and exam choice. Each one
 * drives MainActivity and the activities it starts, and checks list rows by their visible text.
 * The rows helper joins every TextView in a row with "|", so a row holding a title and a count
 * reads "title|count". Reaching the Teacher exam goes through category, which sleeps and idles
 * until the chooser has started its next activity. Only the fetch test starts SyncServer, and the
 * @After method stops it after every test.
 */
package com.selsavik.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.config.ExamConfig;

import com.google.gson.Gson;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.tab.home.ChooseDoQuestModeAct;
import com.selsavik.wisdom.tab.home.chapter.ChapterAct;
import com.selsavik.wisdom.tab.home.daldanix.ChooseAppModelAct;
import com.selsavik.wisdom.tab.home.daldanix.DaldaNixAct;
import com.selsavik.wisdom.tab.home.papervc.DirPaperAct;
import com.selsavik.wisdom.tab.home.papervc.TormeVioAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Mock, predicted and past papers, chapter practice and choosing an exam. */
@RunWith(RobolectricTestRunner.class)
public class PapersTest {
    @After
    public void stopServer() {
        SyncServer.stop();
    }

    @Test
    public void mockAndPredictedPapersListTheFooterMakesOneMoreAndAPaperOpensTheModeChoice() {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.tv_simulation_test).performClick();
        TormeVioAct papers = (TormeVioAct) AppStart.follow(main);
        ListView list = papers.findViewById(R.id.list_v_choose_paper);
        // year is the exam period the app computes from the clock, so the expected titles follow
        // the current date.
        String year = app.util.DateUtil.currentExamPeriod();
        assertEquals(Arrays.asList(year + "年模拟试卷1|共33道题", year + "年模拟试卷2|共33道题",
                year + "年模拟试卷3|共33道题"), rows(list).subList(0, 3));

        // Row 3 is the footer. Tapping it makes a fourth mock paper, which takes row 3 and pushes
        // the footer to row 4, five rows in all.
        tap(list, 3);
        assertEquals(year + "年模拟试卷4|共33道题", rows(list).get(3));
        assertEquals(5, list.getAdapter().getCount());

        // Row 1 is the second paper, so paperSN must be 2.
        tap(list, 1);
        Activity mode = AppStart.follow(papers);
        assertTrue(mode instanceof ChooseDoQuestModeAct);
        InquireParamModel param = param(mode);
        assertEquals("SimulationTest", param.topicCode);
        assertEquals(2, param.paperModel.paperSN);
        assertEquals(33, param.totalQuests);

        // Predicted papers use the same paper list screen, headed by their own first title.
        main.findViewById(R.id.tv_ya_ti).performClick();
        ListView yaTi = AppStart.follow(main).findViewById(R.id.list_v_choose_paper);
        assertEquals(year + "年押题卷1|共33道题", rows(yaTi).get(0));
    }

    @Test
    public void pastPapersListBySubExamAndAnEmptyPaperIsFetchedFromTheServer() throws Exception {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.tv_zhen_ti).performClick();
        DirPaperAct dirs = (DirPaperAct) AppStart.follow(main);
        ListView dirList = dirs.findViewById(R.id.list_v_dir_paper);
        // Each sub-exam row shows its name and the number of papers it has.
        assertEquals(Arrays.asList("航海学|共4套", "船舶管理|共1套"), rows(dirList));

        tap(dirList, 0);
        TormeVioAct papers = (TormeVioAct) AppStart.follow(dirs);
        ListView list = papers.findViewById(R.id.list_v_choose_paper);
        // Papers are listed newest year first. A paper with no stored questions shows a prompt
        // instead of a count, as the 2023 paper in row 3 does here.
        assertEquals("2026年航海学真题|共36道题", rows(list).get(0));
        assertEquals("2023年航海学真题|点击生成试卷", rows(list).get(3));
        tap(list, 0);
        // A paper with stored questions opens the mode choice directly, carrying its 36 questions.
        assertEquals(36, param(AppStart.follow(papers)).totalQuests);

        // The server is needed only for the empty paper, which is fetched when it is tapped.
        SyncServer.start();
        tap(list, 3);
        assertEquals("正在生成数据,请稍等!", ShadowToast.getTextOfLatestToast());
        // Advances the main looper 100 ms at a time, for up to 100 rounds, until the paper screen
        // has started an activity.
        for (int i = 0; i < 100 && shadowOf(papers).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Activity mode = AppStart.follow(papers);
        assertTrue(mode instanceof ChooseDoQuestModeAct);
        // The fetched paper carries its period and 12 questions, and its row now shows that count
        // in place of the prompt.
        assertEquals("2023", param(mode).paperModel.examPeriod);
        assertEquals(12, param(mode).totalQuests);
        assertEquals("2023年航海学真题|共12道题", rows(list).get(3));
    }

    @Test
    public void chapterPracticeShowsTheCatalogTreeAndASectionOpensTheModeChoice() throws Exception {
        MainActivity main = AppStart.main();
        // Chapter practice is hidden for the starting exam, so the test first switches to the
        // Teacher exam through the chooser behind the back arrow.
        assertEquals(View.GONE, main.findViewById(R.id.tv_chapter_practice).getVisibility());
        main.findViewById(R.id.iv_navi_img).performClick();
        MainActivity teacher = choosePrimaryTeacher((ChooseAppModelAct) AppStart.follow(main));

        teacher.findViewById(R.id.tv_chapter_practice).performClick();
        ChapterAct chapters = (ChapterAct) AppStart.follow(teacher);
        ListView tree = chapters.findViewById(R.id.lv);
        // The tree starts with every chapter collapsed. Tapping row 0 inserts that chapter's
        // sections, with their question counts, directly beneath it.
        assertEquals(Arrays.asList("职业理念", "教育法律法规", "文化素养"), rows(tree));
        tap(tree, 0);
        assertEquals(Arrays.asList("职业理念", "教育观:总共6题", "学生观:总共6题", "教育法律法规", "文化素养"), rows(tree));

        // After the expansion, row 1 is the chapter's first section, not the second chapter.
        tap(tree, 1);
        Activity mode = AppStart.follow(chapters);
        assertTrue(mode instanceof ChooseDoQuestModeAct);
        assertEquals("教育观", ((TextView) mode.findViewById(R.id.text_v_title)).getText().toString());
        assertEquals(101, param(mode).sectionNum);
        assertEquals(6, param(mode).totalQuests);
    }

    @Test
    public void choosingASubExamSavesItAndBackRestoresTheSavedExam() throws Exception {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.tv_mine).performClick();
        idle();
        main.findViewById(R.id.r_btn_mine_top_func2).performClick();
        MainActivity teacher = choosePrimaryTeacher((ChooseAppModelAct) AppStart.follow(main));
        assertEquals("小学综合素质", ((TextView) teacher.findViewById(R.id.tv_navi_title)).getText().toString());
        // Both codes are saved in the ExamModel preferences. Backing out of the chooser later
        // returns to the exam saved here.
        SharedPreferences saved = teacher.getSharedPreferences("ExamModel", 0);
        assertEquals("PrimaryTeacher", saved.getString("examCode", null));
        assertEquals("PrimaryZonghe", saved.getString("subExamCode", null));

        teacher.findViewById(R.id.iv_navi_img).performClick();
        ChooseAppModelAct chooser = (ChooseAppModelAct) AppStart.follow(teacher);
        DaldaNixAct pharmacy = category(chooser, 1);
        assertEquals(2 * ExamConfig.pharmacyExams.length, ((ListView) pharmacy.findViewById(R.id.list_v_choose_exam)).getCount()); // each exam and its sub-exam
        // Opening a category changes examType at once, before any exam in it is picked.
        assertEquals("Phar", ExamConfig.examType);

        // Backing out of both chooser screens without picking must restore the saved exam, so
        // examType and the where clause point back to PrimaryTeacher.
        pharmacy.findViewById(R.id.iv_navi_img).performClick();
        chooser.findViewById(R.id.iv_navi_img).performClick();
        idle();
        assertTrue(pharmacy.isFinishing() && chooser.isFinishing());
        assertEquals("Teacher", ExamConfig.examType);
        // Matched exactly, including the leading space.
        assertEquals(" s2_ExamCode='PrimaryTeacher' AND s3_SubExamCode='PrimaryZonghe'", ExamConfig.examWhereClause);
    }

    /** Taps the Teacher category (data imported behind a progress dialog), then its 小学综合素质 row. */
    private static MainActivity choosePrimaryTeacher(ChooseAppModelAct chooser) throws InterruptedException {
        // Position 2 of the chooser list is the Teacher category.
        DaldaNixAct exams = category(chooser, 2);
        tap(exams.findViewById(R.id.list_v_choose_exam), 3);
        return (MainActivity) AppStart.follow(exams);
    }

    private static DaldaNixAct category(ChooseAppModelAct chooser, int position) throws InterruptedException {
        tap(chooser.findViewById(R.id.list_v_choose_app_model), position);
        // Up to 200 rounds of a 20 ms sleep followed by an idle, about four seconds, until the
        // chooser has started the exam list.
        for (int i = 0; i < 200 && shadowOf(chooser).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return (DaldaNixAct) AppStart.follow(chooser);
    }

    private static void tap(ListView list, int position) {
        // Idles first so the list has laid out its rows. getChildAt returns only attached rows, so
        // position must be a row that is laid out.
        idle();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    private static InquireParamModel param(Activity activity) {
        // Reads back the JSON extra that the list screens attach when they start the mode choice.
        return new Gson().fromJson(activity.getIntent().getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
    }

    /** The texts of each list row, joined by "|". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getAdapter().getView(i, null, list), texts);
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /**
     * Walks depth first in child order, so texts keep the row's layout order. Visibility is not
     * checked, so hidden TextViews are included too.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
