/*
 * Robolectric tests of the data the app ships and of its readers. The expected counts come from
 * reading the asset text files directly, each with one header line that dataRows subtracts. They
 * are compared with what first launch, choosing another exam family, ArchiveReader and CsvReader
 * put into or return from the app's tables. Question totals add up every file one level below each
 * level directory. The sync server is stopped after each test, whether or not the test started it.
 */
package com.selsavik.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.config.ExamConfig;
import app.dao.CatalogDao;
import app.dao.DataVersionDao;
import app.dao.ExamDao;
import app.dao.ExamPaperTypeDao;
import app.dao.InfoDao;
import app.dao.QuestionCoreData;
import app.io.ArchiveReader;
import app.io.CsvReader;

import com.selsavik.wisdom.models.tbmodel.ExamModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.models.tbmodel.CatalogModel;
import com.selsavik.wisdom.models.tbmodel.DataVersionModel;
import com.selsavik.wisdom.tab.home.daldanix.ChooseAppModelAct;
import com.selsavik.wisdom.tab.home.daldanix.DaldaNixAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The packaged exam data, its readers and the sync stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @After
    public void stopServer() {
        SyncServer.stop();
    }

    /** Data rows (header not counted) of a packaged file, read straight from src/main/assets. */
    private static int dataRows(String path) throws Exception {
        // readAllLines does not count a final newline as an extra line, so a file of a header plus
        // 5 rows gives 5, and an empty file gives -1.
        return Files.readAllLines(new File("src/main/assets/" + path).toPath(), StandardCharsets.UTF_8).size() - 1;
    }

    /**
     * Expects dir to contain only directories, each holding only files. It walks exactly those two
     * levels and adds up their data rows.
     */
    private static int questionRows(String dir) throws Exception {
        int n = 0;
        for (File sub : new File("src/main/assets/" + dir).listFiles()) {
            for (String f : sub.list()) {
                n += dataRows(dir + "/" + sub.getName() + "/" + f);
            }
        }
        return n;
    }

    /**
     * On first start every packaged COC table is imported: one DataVersion row per data line, the
     * older period at sequence 0 and the newer at 1, exams, info, no catalog rows, and the
     * questions of both levels, with none yet for the older period.
     */
    @Test
    public void firstStartImportsThePackagedCocData() throws Exception {
        MainActivity main = AppStart.main();

        List<DataVersionModel> versions = new DataVersionDao(main).queryList("select * from DataVersion");
        assertEquals(dataRows("InitDataVersionCOC.txt"), versions.size());
        DataVersionModel past = new DataVersionDao(main).queryFirst("select * from DataVersion where s4_ExamPeriod='2023'");
        assertEquals(0, past.DataSequence);
        assertEquals(1, new DataVersionDao(main).queryFirst("select * from DataVersion where s4_ExamPeriod='2026'").DataSequence);

        ExamDao examDao = new ExamDao(main);
        assertEquals(dataRows("ExamCOC.txt"), examDao.queryExams("select * from Exam").size());
        assertEquals("航海学", examDao.getSubExamName("COCOneNav"));
        assertEquals("真题", new ExamPaperTypeDao(main).getPaperTypeName("ZhenTi"));
        assertEquals(dataRows("InfoCOC.txt"), new InfoDao(main).queryInfos("select * from Info").size());
        assertEquals(0, new CatalogDao(main).queryCatalogs("select * from Catalog").size());

        QuestionCoreData questions = new QuestionCoreData(main);
        assertEquals(questionRows("COCLevelOne") + questionRows("COCLevelTwo"), questions.countRows("select * from Question"));
        assertEquals(0, questions.countRows("select * from Question where s4_ExamPeriod='2023'"));
        // Question 2 of the newer paper is checked field by field against its packaged text.
        QuestionModel gps = questions.queryQuestions("select * from Question where s3_SubExamCode='COCOneNav'"
                + " and s4_ExamPeriod='2026' and s5_ExamPaperTypeCode='ZhenTi' and s7_QuestionNum=2").get(0);
        assertEquals("GPS是指？", gps.s9_Question);
        assertEquals("B", gps.s18_CorrectOption);
        assertEquals("全球定位系统", gps.s13_OptionB_Desc);
    }

    /**
     * Choosing the Teacher family shows a progress dialog while its data is imported. The test
     * polls for up to ten seconds for the next activity, then checks that the dialog is gone, the
     * catalog and question rows exist, and the exam list is filled.
     */
    @Test
    public void choosingTeacherImportsItsDataAndListsItsExams() throws Exception {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.iv_navi_img).performClick();
        ChooseAppModelAct chooser = (ChooseAppModelAct) AppStart.follow(main);

        ListView list = chooser.findViewById(R.id.list_v_choose_app_model);
        // Asserting the code at index 2 before clicking makes a reordered list fail here rather
        // than import the wrong family.
        int teacher = 2;
        assertEquals("Teacher", ((ExamModel) list.getAdapter().getItem(teacher)).s2_ExamCode);
        list.performItemClick(list.getAdapter().getView(teacher, null, list), teacher, teacher);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 200 && shadowOf(chooser).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        List<CatalogModel> chapters = new CatalogDao(chooser).queryCatalogs("select * from Catalog where s2_ExamCode='PrimaryTeacher'");
        assertEquals(dataRows("Teacher/CatalogTeacher.txt"), chapters.size());
        assertEquals("职业理念", chapters.get(0).s6_SectionName);
        assertEquals(0, chapters.get(0).s5_ParentSectionNum);
        String zhangJie = "Teacher/PrimaryTeacher/PrimaryZonghe/PrimaryZonghe_2026_ZhangJie.txt";
        QuestionCoreData questions = new QuestionCoreData(chooser);
        assertEquals(dataRows(zhangJie), questions.countRows("select * from Question where s2_ExamCode='PrimaryTeacher'"));
        QuestionModel q = questions.queryQuestions("select * from Question where s5_ExamPaperTypeCode='ZhangJie' and s7_QuestionNum=2").get(0);
        assertEquals("素质教育面向？", q.s9_Question);
        assertEquals("B", q.s18_CorrectOption);
        assertEquals(101, q.s6_SectionNum);

        Activity next = AppStart.follow(chooser);
        assertTrue(next instanceof DaldaNixAct);
        ListView exams = next.findViewById(R.id.list_v_choose_exam);
        // The exam list holds the configured teacher exams plus one row per data line of the
        // family's exam file.
        assertEquals(ExamConfig.teacherExams.length + dataRows("Teacher/ExamTeacher.txt"), exams.getAdapter().getCount());
        TextView primary = exams.getAdapter().getView(3, null, exams).findViewById(R.id.text_v_subexam);
        assertEquals("小学综合素质", primary.getText().toString());
    }

    /**
     * readEntries returns the header row as well and keeps the trailing \r of CRLF lines on the
     * last column. A leading slash gives the same rows, and a missing file gives an empty list
     * rather than an exception.
     */
    @Test
    public void archiveReaderKeepsHeaderAndLineEndsAndNeverFails() throws Exception {
        AppStart.main();
        ArchiveReader reader = new ArchiveReader();
        List<String[]> rows = reader.readEntries("/ExamCOC.txt");
        assertEquals(dataRows("ExamCOC.txt") + 1, rows.size());
        assertEquals("Id", rows.get(0)[0]);
        assertEquals("s1_Id\r", rows.get(0)[5]);
        assertEquals("COCOneNav", rows.get(1)[2]);
        assertEquals("1\r", rows.get(1)[5]);
        assertEquals(rows.size(), reader.readEntries("ExamCOC.txt").size());
        assertTrue(reader.readEntries("NoSuchFile.txt").isEmpty());
    }

    /**
     * CsvReader reads files served by the sync server under keyPrefix. The version file's rows
     * have nine columns with the paper type last, and a missing file gives an empty list.
     */
    @Test
    public void csvReaderReadsTheServerFilesAndGivesEmptyWhenMissing() throws Exception {
        AppStart.main();
        SyncServer.start();
        CsvReader reader = new CsvReader();
        List<String[]> rows = reader.readRows(ExamConfig.keyPrefix + ExamConfig.dataVersionPath);
        assertEquals("dataFlag", rows.get(0)[0]);
        assertEquals(9, rows.get(1).length);
        assertEquals("ZhenTi", rows.get(1)[8]);
        assertTrue(reader.readRows(ExamConfig.keyPrefix + ExamConfig.syncDataPath + "/NoSuchFile.txt").isEmpty());
    }
}
