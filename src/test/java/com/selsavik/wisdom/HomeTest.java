/*
 * Robolectric tests of the home and AI tabs, each starting from a fresh MainActivity that
 * AppStart.main builds in start. A test taps a view, follows the activity it starts, and reads the
 * JSON inquire parameters that activity was given, through param. It then checks screen text,
 * toasts and database rows; rows counts those rows through an app DAO. answer finds the current
 * tappable question in a DoQuestAct and taps option views by their letter tags, to answer right or
 * wrong. chooseSubExam repeats a user's path to pick a sub-exam and replaces main with the screen
 * that path ends on.
 */
package com.selsavik.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ExamConfig;
import app.dao.CombinedPaperDao;
import app.dao.LogQuestionCoreData;
import app.dao.QuestionCoreData;
import app.util.DateUtil;

import com.google.gson.Gson;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.tab.home.ChooseDoQuestModeAct;
import com.selsavik.wisdom.tab.home.DoQuestAct;
import com.selsavik.wisdom.tab.info.DisplayInfoAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home and AI tabs' jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;

    @Before
    public void start() {
        main = AppStart.main();
    }

    /**
     * Each tab shows its fragment, marks only its own tab view as selected, and sets the title.
     * The AI title is empty and the home title is the current sub-exam's name.
     */
    @Test
    public void tabsShowTheirFragmentHighlightAndTitle() {
        tap(main, R.id.tv_mine);
        assertShown(main.mineFragment, R.id.tv_mine, main.getString(R.string.tab_item_mine_title));
        assertFalse(main.homeFragment.isVisible());
        tap(main, R.id.tv_info);
        assertShown(main.infoFragment, R.id.tv_info, main.getString(R.string.tab_item_info_title));
        tap(main, R.id.tv_ai);
        assertShown(main.aiFragment, R.id.tv_ai, "");
        tap(main, R.id.tv_home);
        assertShown(main.homeFragment, R.id.tv_home, ExamConfig.currentExam.s5_SubExamName);

        // A relaunch with defaultFragment set to MineFragment opens on that tab, and the home
        // fragment is never created.
        main = (MainActivity) AppStart.launch(new Intent(main, MainActivity.class).putExtra("defaultFragment", "MineFragment"));
        assertShown(main.mineFragment, R.id.tv_mine, main.getString(R.string.tab_item_mine_title));
        assertNull(main.homeFragment);
    }

    /**
     * The score starts at 0.0. After one right and one wrong answer, the reassess button shows its
     * toast and recomputes the score.
     */
    @Test
    public void scoreIsWeightedFromTheAnswersAndReassessed() {
        assertEquals("0.0分", text(main, R.id.tv_ass_score));
        DoQuestAct quest = open(R.id.ll_daily_contest_title);
        answer(quest, true);
        answer(quest, false);
        tap(main, R.id.tv_reassess);
        assertEquals("正在进行评估，请稍等...", ShadowToast.getTextOfLatestToast());
        // 1 of 2 right overall, today, in the last 100, 20 and 10: 50.0
        assertEquals("50.0分", text(main, R.id.tv_ass_score));
    }

    /**
     * With no log, the continue button only shows a toast and starts nothing. After some answers
     * it resumes in quiz mode at the last answered page.
     */
    @Test
    public void continueReopensTheNewestLoggedQuestion() {
        tap(main, R.id.tv_continue);
        assertEquals("您还没有做过题目!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        chooseSubExam();
        DoQuestAct quest = open(R.id.ll_daily_contest_title);
        answer(quest, true);
        int last = answer(quest, true);
        main = (MainActivity) AppStart.launch(main.getIntent()); // back on the home screen
        // The label is the last answered index over pageSize; a last index of 1 gives 继续1/
        // followed by pageSize.
        assertEquals("继续" + last + "/" + ExamConfig.pageSize, text(main, R.id.tv_continue));
        DoQuestAct resumed = open(R.id.tv_continue);
        assertEquals("ContinueToDoQuest", resumed.getIntent().getStringExtra("CallSource"));
        assertEquals("QuizMode", resumed.getIntent().getStringExtra("doQuestMode"));
        assertEquals(last, resumed.viewPager.getCurrentItem());
        assertEquals(questionText(quest, last), questionText(resumed, last));
    }

    /**
     * The daily contest builds one paper a day, opening again on the same day reuses it, and both
     * contests open in quiz mode.
     */
    @Test
    public void contestsMakeOrReuseTheDaysPaperInQuizMode() {
        DoQuestAct daily = open(R.id.ll_daily_contest_title);
        assertQuiz(daily, "DailyContest", ExamConfig.pageSize);
        DoQuestAct again = open(R.id.ll_daily_contest_banner);
        assertEquals(questionText(daily, 0), questionText(again, 0));
        assertEquals(ExamConfig.pageSize, papers("DailyContest"));

        // on a later day the old paper gives way to a new one, and the new one is handed on
        CombinedPaperDao dao = new CombinedPaperDao(main);
        // Backdating every stored paper makes today's paper look old, so the next open builds a
        // new one.
        dao.executeSql("update CombinedPaper set s7_CreateDate='2000-01-01 08:00:00'");
        dao.close();
        DoQuestAct nextDay = open(R.id.ll_daily_contest_title);
        assertEquals(DateUtil.today(), DateUtil.toDateString(param(nextDay).paperModel.createDate));
        // The count is still pageSize, because the old paper's rows were replaced rather than kept
        // beside the new ones.
        assertEquals(ExamConfig.pageSize, papers("DailyContest"));

        DoQuestAct mock = open(R.id.ll_simulation_contest_banner);
        // The simulation contest's paper has syncLimit questions instead of pageSize.
        assertQuiz(mock, "SimulationContest", ExamConfig.syncLimit);
    }

    /**
     * Daily practice stores its paper, high-frequency practice covers every FreqQuestion row of
     * the current exam, and wrong-question practice is refused until a wrong answer exists.
     */
    @Test
    public void practicesOpenTheModeChoiceWithTheirPaper() {
        InquireParamModel daily = param(open(R.id.tv_daily_practice));
        assertEquals("DailyPractice", daily.paperModel.typeCode);
        assertEquals(ExamConfig.pageSize, papers("DailyPractice"));

        tap(main, R.id.tv_wrong_question);
        assertEquals("您还没有做错过题目!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        InquireParamModel high = param(open(R.id.tv_high_test));
        assertEquals("HighTest", high.topicCode);
        assertTrue(high.totalQuests > 0);
        assertEquals(high.totalQuests, rows("select * from FreqQuestion where " + ExamConfig.examWhereClause));

        // One wrong daily-contest answer makes wrong-question practice open with exactly one
        // question.
        answer(open(R.id.ll_daily_contest_title), false);
        InquireParamModel wrong = param(open(R.id.tv_wrong_question));
        assertEquals("WrongPractice", wrong.topicCode);
        assertEquals(1, wrong.totalQuests);
    }

    /**
     * The mode choice screen titles itself with the paper type and shows the provider and the
     * train and collect counts. Both modes then open on the same paper.
     */
    @Test
    public void modeChoiceShowsThePaperAndOpensQuizOrPractice() {
        chooseSubExam(); // the counts are kept per sub-exam
        ChooseDoQuestModeAct choose = open(R.id.tv_daily_practice);
        assertEquals(text(choose, R.id.text_v_type_value), text(choose, R.id.text_v_title));
        assertEquals("示例公司", text(choose, R.id.text_v_provider_value));
        // These counts are drawn from a range and stored under a Property key, so the test checks
        // the range and the stored row rather than a fixed value.
        assertStored(text(choose, R.id.text_v_train_value), "DailyPracticeTrain", 7000, 14000);
        assertStored(text(choose, R.id.text_v_collect_value), "DailyPracticeCollect", 1000, 4000);

        tap(choose, R.id.text_v_quiz);
        DoQuestAct quiz = (DoQuestAct) AppStart.follow(choose);
        assertQuiz(quiz, "DailyPractice", ExamConfig.pageSize);
        tap(choose, R.id.text_v_practice);
        DoQuestAct practice = (DoQuestAct) AppStart.follow(choose);
        assertEquals("PracticeMode", practice.getIntent().getStringExtra("doQuestMode"));
        // Quiz and practice share one paper, so page 0 shows the same question.
        assertEquals(questionText(quiz, 0), questionText(practice, 0));

        tap(choose, R.id.iv_navi_img);
        assertTrue(choose.isFinishing());
    }

    /**
     * The AI tab's start button opens quiz mode on an intelligent paper whose first question
     * belongs to the current exam, and the help button opens the help text.
     */
    @Test
    public void intelligentPracticeAndItsHelp() {
        tap(main, R.id.tv_ai);
        DoQuestAct quest = open(R.id.tv_start);
        assertEquals("Intelligent", param(quest).topicCode);
        assertEquals("QuizMode", quest.getIntent().getStringExtra("doQuestMode"));
        // Single quotes are doubled so that the question text forms a valid SQL literal.
        assertTrue(rows("select * from Question where " + ExamConfig.examWhereClause
                + " AND s9_Question='" + questionText(quest, 0).replace("'", "''") + "'") > 0);

        DisplayInfoAct help = open(R.id.tv_help_ai_operate);
        assertEquals(main.getString(R.string.help_ai_operate_title), text(help, R.id.text_v_title));
        // Each #p# marker in the help content appears on screen as a CRLF line break.
        assertEquals(main.getString(R.string.help_ai_operate_content).replace("#p#", "\r\n"), text(help, R.id.text_v_content));
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int id) {
        tap(main, id);
        return (T) AppStart.follow(main);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Besides showing the fragment, exactly one of the four tab views must be selected, the one
     * passed in.
     */
    private void assertShown(Fragment fragment, int tab, String title) {
        assertTrue(fragment.isVisible());
        for (int other : new int[] {R.id.tv_home, R.id.tv_ai, R.id.tv_info, R.id.tv_mine}) {
            assertEquals(other == tab, main.findViewById(other).isSelected());
        }
        assertEquals(title, text(main, R.id.tv_navi_title));
    }

    /** The question text on a pager page (the page puts a hidden separator between its characters). */
    private static String questionText(DoQuestAct quest, int page) {
        return ((TextView) quest.questAdapter.viewCache.get(page).findViewById(R.id.text_v_quest_desc)).getText().toString().replace("\r\n", "");
    }

    private static InquireParamModel param(Activity activity) {
        return new Gson().fromJson(activity.getIntent().getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
    }

    /** A count shown as "N次", drawn in [min, max] and kept in the Property table. */
    private void assertStored(String shown, String key, int min, int max) {
        // A shown value of 7350次 gives 7350, which must lie in the range and match one Property
        // row for the key.
        int n = Integer.parseInt(shown.replace("次", ""));
        assertTrue(n >= min && n <= max);
        assertEquals(1, rows("select * from Property where s4_propKey='" + key + "' AND s5_propValue='" + n + "'"));
    }

    /** Quiz mode on the given topic, its paper's first question shown on the first page. */
    private static void assertQuiz(DoQuestAct quest, String topic, int count) {
        // The paper's first question id, looked up by paperSN with limit 1, must be the question
        // on page 0.
        InquireParamModel param = param(quest);
        assertEquals(topic, param.topicCode);
        assertEquals("QuizMode", quest.getIntent().getStringExtra("doQuestMode"));
        assertEquals(count, param.totalQuests);
        int id = new CombinedPaperDao(quest).queryQuestionIds("select * from CombinedPaper where s5_ExamPaperTypeCode='"
                + topic + "' AND s9_PaperSN=" + param.paperModel.paperSN + " limit 1")[0];
        QuestionModel first = new QuestionCoreData(quest).queryQuestions("select * from Question where s1_Id=" + id).get(0);
        assertEquals(0, quest.viewPager.getCurrentItem());
        assertEquals(first.s9_Question, questionText(quest, 0));
    }

    /**
     * Counts only the current exam period's rows of that paper type.
     */
    private int papers(String type) {
        return rows("select * from CombinedPaper where s5_ExamPaperTypeCode='" + type + "' AND s4_ExamPeriod='"
                + DateUtil.currentExamPeriod() + "'");
    }

    /** Rows that a query returns (through an app DAO's row count). */
    private int rows(String sql) {
        return new LogQuestionCoreData(main).countRows(sql);
    }

    /** Picks the first sub-exam as a user does: title bar icon, the COC family, its first sub-exam. */
    private void chooseSubExam() {
        tap(main, R.id.iv_navi_img);
        Activity family = AppStart.follow(main);
        clickRow(family, R.id.list_v_choose_app_model, 4);
        Activity exams = AppStart.follow(family);
        clickRow(exams, R.id.list_v_choose_exam, 1);
        main = (MainActivity) AppStart.follow(exams);
    }

    /**
     * Unlike performItemClick with a null view, this passes a real row view to listeners that read
     * the clicked view.
     */
    private static void clickRow(Activity activity, int list, int row) {
        ListView view = activity.findViewById(list);
        view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the shown question (skipping spinner and essay ones) by tapping option rows; returns its page. */
    private static int answer(DoQuestAct quest, boolean right) {
        // Spinner questions (NSingle) and essay questions (JiandaQA) cannot be answered by tapping
        // tags, so the pager moves forward until another type appears. A paper that ends before
        // one appears makes get throw.
        QuestionModel q = quest.questions.get(quest.currentIndex);
        while (q.s8_QuestionTypeCode.equals("NSingle") || q.s8_QuestionTypeCode.equals("JiandaQA")) {
            quest.viewPager.setCurrentItem(quest.currentIndex + 1);
            shadowOf(Looper.getMainLooper()).idle();
            q = quest.questions.get(quest.currentIndex);
        }
        String letters = q.s18_CorrectOption;
        if (!right) {
            // For a wrong answer, the first correct letter is replaced by the first letter of A to
            // E that is not in the answer. BD becomes AD, and A becomes B.
            letters = "ABCDE".replaceAll("[" + letters + "]", "").charAt(0) + letters.substring(1);
        }
        View page = quest.questAdapter.viewCache.get(quest.currentIndex);
        for (char c : letters.toCharArray()) {
            page.findViewWithTag(String.valueOf(c)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The question's index in the list is also its pager position.
        return quest.questions.indexOf(q);
    }
}
