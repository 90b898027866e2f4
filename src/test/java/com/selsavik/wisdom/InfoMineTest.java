/*
 * Robolectric tests that drive the Info and Mine tabs of MainActivity by clicking views, then
 * compare what the screens show with rows read straight from the app's SQLite database through
 * DatabaseHelper. Each test starts from AppStart.main() and switches tabs with tap, which clicks
 * and then drains the main looper so posted work has run before any assertion. The titles and rows
 * helpers supply both sides of most comparisons as ordered lists of strings, so order and count
 * both matter. The image test starts SyncServer and the @After method stops it after every test,
 * while waitFor polls with real sleeps for work that a single idle does not finish.
 */
package com.selsavik.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.config.ExamConfig;
import app.database.DatabaseHelper;
import app.span.ImageZoomDialog;

import com.google.gson.Gson;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.InfoModel;
import com.selsavik.wisdom.tab.home.DoQuestAct;
import com.selsavik.wisdom.tab.info.DisplayInfoAct;
import com.selsavik.wisdom.tab.info.InfoAct;
import com.selsavik.wisdom.tab.mine.StudyReportAct;
import com.selsavik.wisdom.thirdparty.polyline.PolyLineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Info tab and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class InfoMineTest {
    /**
     * Runs after every test, whether or not that test called SyncServer.start, so no test leaves
     * the server running for the next one.
     */
    @After
    public void stopServer() {
        SyncServer.stop();
    }

    @Test
    public void infoCategoriesListTheirRowsAndOpenThem() {
        MainActivity main = AppStart.main();
        // The category entries are looked up in main's view tree, so the Info tab is selected
        // before they are tapped.
        tap(main, R.id.tv_info);
        // entries and codes are parallel arrays: tapping entries[i] must open the list for
        // codes[i]. The first two both map to BKGG, so the header row ll_bkgg and its label
        // tv_bkgg are each checked to open the same category.
        int[] entries = {R.id.ll_bkgg, R.id.tv_bkgg, R.id.tv_ksbm, R.id.tv_rcap, R.id.tv_cjcx, R.id.tv_ksdg,
                R.id.tv_ksjy, R.id.tv_kszl, R.id.tv_bktj};
        String[] codes = {"BKGG", "BKGG", "KSBM", "RCAP", "CJCX", "KSDG", "KSJY", "KSZL", "BKTJ"};
        // Each pass opens a category, checks its list, opens its first row, then closes both
        // screens with their back arrows, so the next tap starts again from main.
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            InfoAct info = (InfoAct) AppStart.follow(main);
            ListView list = info.findViewById(R.id.list_v_info);
            // Compared as ordered lists, so the screen must show every matching row, newest s1_Id
            // first, with no limit.
            assertEquals(codes[i], rows("select s4_Title from Info where s2_ExamCode=? and s3_Func=? order by s1_Id desc",
                    ExamConfig.currentExam.s2_ExamCode, codes[i]), titles(list));

            // Clicks the first row as a user would: the row view comes from the adapter, and the
            // position and id are both 0.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            DisplayInfoAct page = (DisplayInfoAct) AppStart.follow(info);
            // The detail title must equal the first row's title, which shows that the row that was
            // clicked is the one that opened.
            assertEquals(titles(list).get(0), text(page, R.id.text_v_title));
            tap(page, R.id.iv_navi_img);
            assertTrue(page.isFinishing());
            // info is closed through its own reference. Each back arrow is only checked to call
            // finish.
            tap(info, R.id.iv_navi_img);
            assertTrue(info.isFinishing());
        }
    }

    @Test
    public void infoTabListsTheFiveNewestRowsAndOpensOne() {
        MainActivity main = AppStart.main();
        tap(main, R.id.tv_info);
        ListView list = main.findViewById(R.id.list_v_info);
        // Unlike a category list, the tab itself shows only the five newest rows of the current
        // exam, across all categories.
        assertEquals(rows("select s4_Title from Info where s2_ExamCode=? order by s1_Id desc limit 5",
                ExamConfig.currentExam.s2_ExamCode), titles(list));
        // Checked separately because with only three Info rows both sides of the comparison above
        // would hold three titles and still match.
        assertEquals(5, list.getAdapter().getCount());

        // Opens row 3 rather than row 0, so a screen that always opened the first row would fail
        // the title check below.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        DisplayInfoAct page = (DisplayInfoAct) AppStart.follow(main);
        assertEquals(titles(list).get(3), text(page, R.id.text_v_title));
        // The detail screen receives its parameters as a JSON string extra. Gson reads it back to
        // check that the clicked row's s3_Func was passed on as topicCode.
        InquireParamModel param = new Gson().fromJson(page.getIntent().getStringExtra("jsonInquireParamModel"),
                InquireParamModel.class);
        assertEquals(((InfoModel) list.getAdapter().getItem(3)).s3_Func, param.topicCode);

        // a start that asks for the info tab opens on it
        MainActivity onInfo = (MainActivity) AppStart.launch(
                new Intent(main, MainActivity.class).putExtra("defaultFragment", "InfoFragment"));
        assertTrue(onInfo.findViewById(R.id.tv_info).isSelected());
        // The second activity reads the same database, so its list must match main's list row for
        // row.
        assertEquals(titles(list), titles(onInfo.findViewById(R.id.list_v_info)));
    }

    @Test
    public void infoPageShowsItsImagesAndZoomsOne() throws Exception {
        // The server is started before the page opens because the check below waits for the span's
        // image to get a real size.
        SyncServer.start();
        MainActivity main = AppStart.main();
        tap(main, R.id.tv_info);
        ListView list = main.findViewById(R.id.list_v_info);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DisplayInfoAct page = (DisplayInfoAct) AppStart.follow(main);
        TextView content = page.findViewById(R.id.text_v_content);
        Spanned text = (Spanned) content.getText();
        // Every #p# marker in the stored content must have been replaced before the text reaches
        // the screen.
        assertFalse(text.toString().contains("#p#"));
        // Exactly one ImageZoomDialog span is expected, so the first row's content must hold
        // exactly one image marker.
        ImageZoomDialog[] images = text.getSpans(0, text.length(), ImageZoomDialog.class);
        assertEquals(1, images.length);
        ImageZoomDialog image = images[0];
        // The span covers its marker text. Dropping two characters at each end leaves the path:
        // for a 10-character marker, substring(2, 8) keeps the middle six. The URL must then be
        // key_prefix plus that path.
        String mark = text.subSequence(text.getSpanStart(image), text.getSpanEnd(image)).toString();
        assertEquals(page.getString(R.string.key_prefix) + mark.substring(2, mark.length() - 2), image.imageUrl);
        // Waits until the span's drawable has a positive intrinsic width, meaning the image has
        // loaded.
        waitFor(() -> image.getDrawable().getIntrinsicWidth() > 0);

        Layout layout = content.getLayout();
        int start = text.getSpanStart(image);
        // The touch point sits one pixel right of the span's start and one pixel above its line's
        // baseline, shifted by the view's padding, so it lands inside the image and not on its
        // edge.
        float x = content.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 1;
        float y = content.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(start)) - 1;
        // A DOWN and an UP at the same point make one tap, and each is followed by an idle so the
        // handler runs.
        touch(content, MotionEvent.ACTION_DOWN, x, y);
        touch(content, MotionEvent.ACTION_UP, x, y);
        assertTrue(image.popup.isShowing());
        ImageView zoom = (ImageView) image.popup.getContentView();
        // The popup must show the very same drawable object, not a second load of the image.
        assertSame(image.getDrawable(), zoom.getDrawable());
        // Clicking the zoomed image must dismiss the popup.
        zoom.performClick();
        assertFalse(image.popup.isShowing());
    }

    @Test
    public void renameFromTheAvatarTheButtonAndTheRow() {
        MainActivity main = AppStart.main();
        tap(main, R.id.tv_mine);
        // All three views open the same rename dialog. Each pass sets a different name, so a pass
        // succeeds only if its own opener saved.
        int[] openers = {R.id.r_iv_user_icon, R.id.r_btn_mine_top_user_func, R.id.rl_mine_update_username};
        for (int i = 0; i < openers.length; i++) {
            String before = text(main, R.id.tv_mine_top_user_name);
            tap(main, openers[i]);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText entry = dialog.findViewById(R.id.edit_text_entry);
            // The entry starts with the current name, which after the first pass is the name set
            // by the previous pass.
            assertEquals(before, entry.getText().toString());
            entry.setText("水手" + i);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the dialog's click handler and any UI update it posts finish before the checks.
            idle();
            assertEquals("水手" + i, text(main, R.id.tv_mine_top_user_name));
            // UserInfo must hold exactly one row with the new name, so a rename updates the single
            // user and never adds a row.
            assertEquals(Arrays.asList("水手" + i), rows("select s4_UserName from UserInfo"));
        }
    }

    @Test
    public void resetDataReimportsTheFamilyBehindAProgressDialog() {
        MainActivity main = AppStart.main();
        tap(main, R.id.tv_mine);
        // The imported Info titles and the Question count are kept before the data is damaged, so
        // the reset can be checked to restore exactly these.
        List<String> infos = rows("select s4_Title from Info order by s1_Id");
        int questions = rows("select s1_Id from Question").size();
        SQLiteDatabase db = db();
        // Three changes for the reset to undo: all Info rows go, every even-id Question goes, and
        // a Collect row is added for the current exam.
        db.execSQL("delete from Info");
        db.execSQL("delete from Question where s1_Id % 2 = 0");
        db.execSQL("insert into Collect (s2_ExamCode, s3_SubExamCode, s4_QuestionId) values (?, '', 1)",
                new Object[]{ExamConfig.currentExam.s2_ExamCode});
        db.close();

        // func1 asks for confirmation first, and only the positive button starts the reset.
        tap(main, R.id.r_btn_mine_top_func1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After an idle, the newest dialog must be a ProgressDialog, the one shown while the reset
        // runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The reset is not done within one idle, so waitFor sleeps and idles until the progress
        // dialog is dismissed before the tables are read.
        waitFor(() -> !progress.isShowing());

        assertEquals(infos, rows("select s4_Title from Info order by s1_Id"));
        assertEquals(questions, rows("select s1_Id from Question").size());
        // Collect must be empty afterwards, so the reset clears the collected questions as well as
        // re-importing data.
        assertEquals(0, rows("select s1_Id from Collect").size());
    }

    @Test
    public void studyReportChartsTheLastSevenDaysOfAnswers() {
        MainActivity main = AppStart.main();
        tap(main, R.id.tv_mine);
        SQLiteDatabase db = db();
        for (int i = 0; i < 15; i++) {
            // today ten answers, seven right; two days ago five answers, all right
            ContentValues log = new ContentValues();
            log.put("s2_ExamCode", ExamConfig.currentExam.s2_ExamCode);
            // Rows 0–6 and 10–14 answer A, the correct option, and rows 7–9 answer B. That gives 7
            // right out of 10 today and 5 out of 5 two days ago.
            log.put("s6_MyOption", i < 7 || i >= 10 ? "A" : "B");
            log.put("s13_CorrectOption", "A");
            // A time just after midnight keeps each row inside the day that day() computed.
            log.put("s11_CreateDate", day(i < 10 ? 0 : -2) + " 00:00:01");
            db.insert("LogQuestion", null, log);
        }
        db.close();

        tap(main, R.id.iv_study_report);
        StudyReportAct report = (StudyReportAct) AppStart.follow(main);
        PolyLineView counts = report.findViewById(R.id.quest_stats_plotview);
        PolyLineView rates = report.findViewById(R.id.correct_rate_plotview);
        // Day index 0 is the oldest of the seven days and 6 is today. Today's 10 answers sit at
        // index 6 and the 5 from two days ago at index 4.
        assertEquals(week(0, 0, 0, 0, 5, 0, 10), ReflectionHelpers.getField(counts, "data"));
        // With a peak of 10 answers, the labels run from 0 to 10 in steps of one.
        assertEquals("0 1 2 3 4 5 6 7 8 9 10", String.join(" ", (String[]) ReflectionHelpers.getField(counts, "yItems")));
        // Rates are in tens of percent: 7 right out of 10 gives 7 (70%), and 5 out of 5 gives 10
        // (100%).
        assertEquals(week(0, 0, 0, 0, 10, 0, 7), ReflectionHelpers.getField(rates, "data"));
        assertEquals("0% 10% 20% 30% 40% 50% 60% 70% 80% 90% 100%",
                String.join(" ", (String[]) ReflectionHelpers.getField(rates, "yItems")));
        // The two net views are checked only for holding one entry per day of the week, not for
        // their values.
        for (int id : new int[]{R.id.quest_stats_plotview_net, R.id.correct_rate_plotview_net}) {
            assertEquals(7, ((HashMap<?, ?>) ReflectionHelpers.getField(report.findViewById(id), "data")).size());
        }
    }

    @Test
    public void booksOpenTheirQuestionsOrSayThereAreNone() {
        MainActivity main = AppStart.main();
        tap(main, R.id.tv_mine);
        // Parallel arrays: each book view must open questions from the table at the same index.
        int[] books = {R.id.text_v_collect, R.id.text_v_wrong_question, R.id.text_v_note};
        String[] tables = {"Collect", "WrongQuestion", "Note"};
        // The current exam's newest question id, placed as the single row in each book.
        String question = rows("select s1_Id from Question where s2_ExamCode=? order by s1_Id desc limit 1",
                ExamConfig.currentExam.s2_ExamCode).get(0);
        for (int i = 0; i < books.length; i++) {
            // Cleared so the toast checked next can only come from this tap.
            ShadowToast.reset();
            tap(main, books[i]);
            // With the table holding no row for this exam, the tap must show a toast and start no
            // activity. The table name serves as the failure message.
            assertNotNull(tables[i], ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(main).getNextStartedActivity());

            SQLiteDatabase db = db();
            // A table name cannot be a bind parameter, so it is joined into the SQL from the fixed
            // tables array.
            db.execSQL("insert into " + tables[i] + " (s2_ExamCode, s3_SubExamCode, s4_QuestionId) values (?, '', ?)",
                    new Object[]{ExamConfig.currentExam.s2_ExamCode, question});
            db.close();
            tap(main, books[i]);
            DoQuestAct quest = (DoQuestAct) AppStart.follow(main);
            // The book opens DoQuestAct in ShowInfoMode with the table name as topicCode, and it
            // must load only the one question inserted.
            assertEquals("ShowInfoMode", quest.getIntent().getStringExtra("doQuestMode"));
            assertEquals(tables[i], quest.inquireParam.topicCode);
            assertEquals(1, quest.questions.size());
            assertEquals(question, String.valueOf(quest.questions.get(0).s1_Id));
        }
    }

    @Test
    public void agreementHelpAndAboutShowTheirPages() {
        MainActivity main = AppStart.main();
        tap(main, R.id.tv_mine);
        int[] entries = {R.id.text_v_s_agreement, R.id.text_v_help, R.id.text_v_about};
        // Title and content string resources for each entry, in the same order as entries.
        int[][] pages = {{R.string.sagreement_title, R.string.sagreement_content}, {R.string.help_title, R.string.help_content},
                {R.string.about_title, R.string.about_content}};
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            DisplayInfoAct page = (DisplayInfoAct) AppStart.follow(main);
            assertEquals(main.getString(pages[i][0]), text(page, R.id.text_v_title));
            // The page turns each #p# in the content into CR LF, so the expected text applies the
            // same replacement.
            assertEquals(main.getString(pages[i][1]).replace("#p#", "\r\n"), text(page, R.id.text_v_content));
        }
    }

    @Test
    public void mineTabShowsTheVersionName() {
        MainActivity main = AppStart.main();
        tap(main, R.id.tv_mine);
        // The version row must show the app's version name, which this test expects to be 1.0.
        assertEquals("1.0", text(main, R.id.tv_mine_version_content));
    }

    /**
     * Runs every task queued on the main looper, so posted click work and dialog updates finish
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        // The down time and the event time are both now, with meta state 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    /** The titles the list's rows show. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Each row is built fresh with getView and a null convertView, so every row is read, not
        // only those on screen. The title is taken from android.R.id.text1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        }
        return titles;
    }

    private static SQLiteDatabase db() {
        // Each call opens a new writable connection through the app's own helper, and the caller
        // closes it.
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** The first column of the rows of a query. */
    private static List<String> rows(String sql, String... args) {
        SQLiteDatabase db = db();
        List<String> rows = new ArrayList<>();
        // Column 0 is always read as a string, so numeric ids compare as strings. The try block
        // closes the cursor before the database is closed.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        db.close();
        return rows;
    }

    /**
     * Today shifted by offset days in the default time zone, as yyyy-MM-dd. For example, -2 gives
     * the day before yesterday.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * Maps each index to its argument in order: week(0, 0, 0, 0, 5, 0, 10) maps 4 to 5 and 6 to
     * 10. It is compared with the chart's map by HashMap equality.
     */
    private static HashMap<Integer, Integer> week(int... steps) {
        HashMap<Integer, Integer> week = new HashMap<>();
        for (int i = 0; i < steps.length; i++) {
            week.put(i, steps[i]);
        }
        return week;
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds of a 50 ms sleep followed by an idle, about ten seconds in all. The
        // condition is asserted once more afterwards, so a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being ignored.
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
