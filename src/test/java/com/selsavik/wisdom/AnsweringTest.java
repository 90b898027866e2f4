/*
 * Robolectric tests that drive the answering screens through the real UI path. openPaper walks
 * from launch through the chooser screens to a DoQuestAct, then each test taps option rows, arrows
 * and buttons and checks both the visible text and the rows in the app's SQLite tables through
 * count. Every UI action is followed by idle, so main-looper work lands before the asserts, and
 * each screen the app starts is built with AppStart.follow. Question ids in this paper are page
 * index plus one, which the SQL checks rely on. The teardown stops the sync server and clears the
 * spinner property, so no later test inherits them.
 */
package com.selsavik.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.database.DatabaseHelper;
import app.home.doquest.listeners.DoQuestSubmitTask;
import app.util.DateUtil;

import com.selsavik.wisdom.tab.home.DoQuestAct;
import com.selsavik.wisdom.tab.home.answerreport.AnswerReportAct;
import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Answering questions (the 2026 航海学 past paper, whose order is fixed), the answer report and the answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class AnsweringTest {
    @After
    public void stopServer() {
        SyncServer.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Practice mode shows the answer block and the correct letter as soon as an option is tapped,
     * and logs the pick at once.
     */
    @Test
    public void practiceModeShowsQuestionsRecordsAnswersAndPagesOn() {
        DoQuestAct act = openPaper(R.id.text_v_practice);
        View page = page(act, 0);
        assertEquals("A. 21海里", text(page, R.id.text_v_option_a_desc));
        assertEquals("D. 90海里", text(page, R.id.text_v_option_d_desc));
        // The paper's first question has options A to D only, so the E row and the X row stay
        // hidden.
        assertEquals(View.GONE, page.findViewById(R.id.r_layout_option_e).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.r_layout_option_x).getVisibility());

        tap(page.findViewById(R.id.r_layout_option_a));   // wrong: D is right
        assertEquals("A", text(page, R.id.text_v_my_answer_option));
        assertEquals(View.VISIBLE, page.findViewById(R.id.r_layout_answer).getVisibility());
        assertEquals("正确答案：D", text(page, R.id.text_v_answer_desc));
        // One tap writes three rows: a LogTopic row for the paper type, a LogQuestion row with the
        // chosen letter, and a WrongQuestion row, because A is not D.
        assertEquals(1, count("select * from LogTopic where s4_TopicCode='ZhenTi'"));
        assertEquals(1, count("select * from LogQuestion where s5_QuestionId=1 and s6_MyOption='A'"));
        assertEquals(1, count("select * from WrongQuestion where s4_QuestionId=1"));

        moveTo(act, 14);   // the pager loads the second page of ten at the end of the first
        // A count of 20 after reaching index 14 shows that the adapter grew by one page of ten
        // once the first ten were passed.
        assertEquals(20, act.viewPager.getAdapter().getCount());
        page = page(act, 14);   // Multiple, ABC
        tap(page.findViewById(R.id.r_layout_option_a));
        tap(page.findViewById(R.id.text_v_option_b_desc));
        // A multiple-choice pick is logged only when the set is complete. After A and B no row
        // exists yet, and tapping B's description text counts as tapping its row.
        assertEquals(0, count("select * from LogQuestion where s5_QuestionId=15"));
        tap(page.findViewById(R.id.r_layout_option_c));
        assertEquals(1, count("select * from LogQuestion where s5_QuestionId=15 and s6_MyOption='ABC'"));
        // The complete correct set ABC leaves no WrongQuestion row for question 15.
        assertEquals(0, count("select * from WrongQuestion where s4_QuestionId=15"));

        moveTo(act, 31);   // NSingle, D from the spinner
        Spinner spinner = page(act, 31).findViewById(R.id.spinner_option_x_desc);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");   // the listener gets the selected row, as on a device
        // Spinner row 3 stands for option D, as the logged letter confirms.
        spinner.setSelection(3);
        idle();
        assertEquals(1, count("select * from LogQuestion where s5_QuestionId=32 and s6_MyOption='D'"));
        // The left arrow steps one page back, from 31 to 30.
        act.findViewById(R.id.text_v_left_arrow).performClick();
        idle();
        assertEquals(30, act.viewPager.getCurrentItem());
    }

    /**
     * Quiz mode advances the pager by one page after each answer and keeps the answer block hidden
     * until the answer button is tapped.
     */
    @Test
    public void quizModeMovesOnAndTheReportShowsTheResult() {
        DoQuestAct act = openPaper(R.id.text_v_quiz);
        tap(page(act, 0).findViewById(R.id.r_layout_option_a));   // wrong
        assertEquals(1, act.viewPager.getCurrentItem());
        assertEquals(View.GONE, page(act, 1).findViewById(R.id.r_layout_answer).getVisibility());
        tap(act.findViewById(R.id.text_v_answer));
        assertEquals(View.VISIBLE, page(act, 1).findViewById(R.id.r_layout_analysis).getVisibility());
        tap(page(act, 1).findViewById(R.id.r_layout_option_b));   // right
        assertEquals(2, act.viewPager.getCurrentItem());

        act.findViewById(R.id.text_v_submit_paper).performClick();
        AnswerReportAct report = (AnswerReportAct) AppStart.follow(act);
        View screen = report.getWindow().getDecorView();
        assertEquals("1题", text(screen, R.id.text_v_correct_quest_count));
        assertEquals("共36道试题", text(screen, R.id.text_v_total_quest));
        // The 50% is 1 right out of the 2 answered, and the score line reports 2 on the
        // hundred-point scale over all 36 questions.
        assertEquals("答题正确率50% | 得分(百分制)2分", text(screen, R.id.text_v_score_desc));
        assertTrue(text(screen, R.id.text_v_report_time).startsWith(DateUtil.today()));
        GridView grid = report.findViewById(R.id.grid_v_paper_questnums);
        assertEquals(36, grid.getAdapter().getCount());
        // The wrong first answer gets the error icon, the right second answer gets the correct
        // icon, and an unanswered question has no drawable, which cellIcon reports as 0.
        assertEquals(R.mipmap.error_option_bg, cellIcon(grid, 0));
        assertEquals(R.mipmap.correct_option_bg, cellIcon(grid, 1));
        assertEquals(0, cellIcon(grid, 2));

        // Tapping cell 5 finishes the report with a result intent. The result is fed back to
        // DoQuestAct under its reportIntent, because Robolectric does not deliver results by
        // itself, and the pager then jumps to index 5.
        grid.performItemClick(null, 5, 5);
        assertTrue(report.isFinishing());
        shadowOf(act).receiveResult(act.reportIntent, Activity.RESULT_OK, shadowOf(report).getResultIntent());
        idle();
        assertEquals(5, act.viewPager.getCurrentItem());

        report.findViewById(R.id.text_v_wrong_analysis).performClick();
        DoQuestAct wrong = (DoQuestAct) AppStart.follow(report);
        // The wrong-answer review holds only the one wrongly answered question, the first one.
        assertEquals(1, wrong.viewPager.getAdapter().getCount());
        assertEquals("A. 21海里", text(page(wrong, 0), R.id.text_v_option_a_desc));
        report.findViewById(R.id.text_v_all_analysis).performClick();
        DoQuestAct all = (DoQuestAct) AppStart.follow(report);
        assertEquals("AnswerReportVC_FullQuest", all.callSource);
        // The full review loads only the first page of ten questions.
        assertEquals(10, all.viewPager.getAdapter().getCount());
        report.findViewById(R.id.iv_navi_img).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collecting the same question twice shows the success toast and then the already-collected
     * toast, and leaves a single Collect row.
     */
    @Test
    public void collectWritesOneRow() {
        DoQuestAct act = openPaper(R.id.text_v_practice);
        act.findViewById(R.id.text_v_collect).performClick();
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.text_v_collect).performClick();
        assertEquals("已收藏！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("select * from Collect where s4_QuestionId=1"));
    }

    @Test
    public void noteIsSavedUpdatedAndShown() {
        DoQuestAct act = openPaper(R.id.text_v_practice);
        writeInDialog(page(act, 0).findViewById(R.id.text_v_write_note), "先量后画");
        assertEquals("先量后画", text(page(act, 0), R.id.text_v_note_desc));
        writeInDialog(page(act, 0).findViewById(R.id.text_v_write_note), "先画后量");
        assertEquals("先画后量", text(page(act, 0), R.id.text_v_note_desc));
        // The second note replaces the first one in the same Note row instead of adding a row.
        assertEquals(1, count("select * from Note where s4_QuestionId=1"));
        assertEquals(1, count("select * from Note where s4_QuestionId=1 and s7_Content='先画后量'"));
    }

    /**
     * An essay question has a reply button that other questions hide. The reply is stored in
     * Reply, it also counts as answered in LogQuestion, and the report marks its cell with the
     * subjective icon.
     */
    @Test
    public void replyToAnEssayQuestionIsSavedAndReported() {
        DoQuestAct act = openPaper(R.id.text_v_practice);
        assertEquals(View.GONE, page(act, 0).findViewById(R.id.btn_reply).getVisibility());
        moveTo(act, 33);   // JiandaQA
        writeInDialog(page(act, 33).findViewById(R.id.btn_reply), "保持正规瞭望");
        assertEquals(1, count("select * from Reply where s4_QuestionId=34 and s7_Content='保持正规瞭望'"));
        assertEquals(1, count("select * from LogQuestion where s5_QuestionId=34"));

        act.findViewById(R.id.text_v_submit_paper).performClick();
        GridView grid = AppStart.follow(act).findViewById(R.id.grid_v_paper_questnums);
        assertEquals(R.mipmap.subjective_option_bg, cellIcon(grid, 33));
    }

    @Test
    public void answerSheetShowsAnsweredQuestionsAndLeadsBackOrToTheReport() {
        DoQuestAct act = openPaper(R.id.text_v_practice);
        tap(page(act, 0).findViewById(R.id.r_layout_option_d));   // right
        act.findViewById(R.id.text_v_answer_sheet).performClick();
        AnswerSheetAct sheet = (AnswerSheetAct) AppStart.follow(act);
        // After one answered question the sheet reports 36 in all, 1 answered and 35 left.
        assertEquals("共36题，已答1题，未答35题", text(sheet.getWindow().getDecorView(), R.id.text_v_tong_ji));
        GridView grid = sheet.findViewById(R.id.grid_v_paper_questnums);
        assertEquals(R.mipmap.correct_option_bg, cellIcon(grid, 0));
        assertEquals(0, cellIcon(grid, 1));

        // Picking cell 7 returns a result that, handed back to DoQuestAct, moves the pager to
        // index 7.
        grid.performItemClick(null, 7, 7);
        shadowOf(act).receiveResult(act.reportIntent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        idle();
        assertEquals(7, act.viewPager.getCurrentItem());

        // The sheet's own submit button also leads to the report, which counts the one right
        // answer.
        sheet.findViewById(R.id.text_v_submit_paper).performClick();
        AnswerReportAct report = (AnswerReportAct) AppStart.follow(sheet);
        assertEquals("1题", text(report.getWindow().getDecorView(), R.id.text_v_correct_quest_count));
    }

    /**
     * With the sync server up, opening DoQuestAct pulls newer server data in the background. The
     * loop polls up to 200 times at 50 ms, ten seconds in all, until the Info version row at
     * sequence 2 appears.
     */
    @Test
    public void openingDoQuestAppliesTheServersNewerDataOnce() throws Exception {
        SyncServer.start();
        DoQuestAct act = openPaper(R.id.text_v_practice);
        for (int i = 0; i < 200 && count("select * from DataVersion where dataFlag='Info' and DataSequence=2") == 0; i++) {
            Thread.sleep(50);
        }
        // After the sync, the question version row sits at sequence 1, the 12 new questions are
        // present, and the two new Info rows are present.
        assertEquals(1, count("select * from DataVersion where dataFlag='Question_COCOneNav_2023_ZhenTi' and DataSequence=1"));
        assertEquals(12, count("select * from Question where s4_ExamPeriod='2023'"));
        assertEquals(2, count("select * from Info where s4_Title in ('考试补充公告','海图作业经验')"));

        new DoQuestSubmitTask(act).run();   // what the next opening runs
        // Unchanged counts after a second run show that data already at the server's sequence is
        // not inserted again.
        assertEquals(12, count("select * from Question where s4_ExamPeriod='2023'"));
        assertEquals(2, count("select * from Info where s4_Title in ('考试补充公告','海图作业经验')"));
    }

    // title bar -> 船员适任 -> 一等 航海学 (a sub-exam); home tab -> 真题训练 -> 航海学 -> the 2026 paper -> the mode
    private static DoQuestAct openPaper(int modeViewId) {
        MainActivity start = AppStart.main();
        start.findViewById(R.id.iv_navi_img).performClick();
        Activity apps = AppStart.follow(start);
        ((ListView) apps.findViewById(R.id.list_v_choose_app_model)).performItemClick(null, 4, 4);
        Activity exams = AppStart.follow(apps);
        ((ListView) exams.findViewById(R.id.list_v_choose_exam)).performItemClick(null, 1, 1);
        Activity main = AppStart.follow(exams);
        main.findViewById(R.id.tv_zhen_ti).performClick();
        Activity dirs = AppStart.follow(main);
        ((ListView) dirs.findViewById(R.id.list_v_dir_paper)).performItemClick(null, 0, 0);
        Activity papers = AppStart.follow(dirs);
        ((ListView) papers.findViewById(R.id.list_v_choose_paper)).performItemClick(null, 0, 0);
        Activity modes = AppStart.follow(papers);
        modes.findViewById(modeViewId).performClick();
        DoQuestAct act = (DoQuestAct) AppStart.follow(modes);
        // This check confirms that the fixed-order paper was reached, which every index and
        // question id in these tests assumes.
        assertEquals("2026", act.inquireParam.paperModel.examPeriod);
        return act;
    }

    /**
     * Presses the right arrow once for each step from the current page, idling after each press so
     * that lazy page loading runs. It moves only forward: a target behind the current page fails
     * the final check.
     */
    private static void moveTo(DoQuestAct act, int index) {
        for (int i = act.viewPager.getCurrentItem(); i < index; i++) {
            tap(act.findViewById(R.id.text_v_right_arrow));
        }
        assertEquals(index, act.viewPager.getCurrentItem());
    }

    /**
     * Expects the tap to open an AlertDialog with an edit_text_entry field. The text is set
     * directly and then confirmed with the positive button.
     */
    private static void writeInDialog(View button, String content) {
        tap(button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_entry)).setText(content);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Reads the view from the adapter's own cache, so a distant position is reached with moveTo
     * before it is read.
     */
    private static View page(DoQuestAct act, int position) {
        return act.questAdapter.findCachedView(act.questAdapter.viewCache, position);
    }

    /**
     * Builds a fresh cell view for the position and returns the resource id its image was created
     * from, or 0 when no drawable is set.
     */
    private static int cellIcon(GridView grid, int position) {
        ImageView icon = grid.getAdapter().getView(position, null, grid).findViewById(R.id.img_v_grid_item);
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call opens its own readable helper on the app's database and closes it after counting
     * the cursor's rows, so the result reflects what the app has written so far.
     */
    private static int count(String sql) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            return cursor.getCount();
        } finally {
            db.close();
        }
    }
}
