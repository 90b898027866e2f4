/*
 * Holds the exam catalogue and the settings for the active exam, all as static state shared across
 * the app. Fixed ExamModel constants are grouped into one array per exam family. applyExam picks a
 * family by exam code and fills the shared paths, limits and flags for it. Each branch then
 * resolves the current exam through resolveExam, which prefers the pair stored in
 * SharedPreferences and otherwise saves and returns the family default, and derives two SQL
 * condition strings from that exam. The constructor must run first, since it stores the Context
 * that every preferences call uses.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.main.core.util.ArchiveReader;

import com.selsavik.wisdom.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

public class ExamConfig {
    public static final ExamModel civilServantExam = new ExamModel(8, "CivilServant", "NationalCivil", "", "");
    /**
     * Each family array is what applyExam assigns to currentExams, while the single constants
     * serve as the defaults passed to resolveExam.
     */
    public static final ExamModel[] civilServantExams = {
            civilServantExam,
    };
    public static final ExamModel pharmacyExam = new ExamModel(8, "Pharmacy", "PharmacyProKOne", "", "药学专业知识一");
    public static final ExamModel chinesePharmacyExam = new ExamModel(9, "ChinesePharmacy", "ChPharmacyProKOne", "", "中药学专业知识一");
    public static final ExamModel pharmacyPubExam = new ExamModel(10, "PharmacyPub", "PharmacyManagReg", "(中)药学公共科", "药事管理与法规");
    public static final ExamModel[] pharmacyExams = {
            pharmacyExam,
            chinesePharmacyExam,
            pharmacyPubExam,
    };
    public static final ExamModel preschoolExam = new ExamModel(4, "PreschoolTeacher", "PreschoolZonghe", "", "");
    public static final ExamModel primaryExam = new ExamModel(5, "PrimaryTeacher", "PrimaryZonghe", "小学教师资格", "小学综合素质");
    public static final ExamModel middleExam = new ExamModel(6, "MiddleTeacher", "MiddleZonghe", "中学教师资格", "中学综合素质");
    public static final ExamModel[] teacherExams = {
            preschoolExam,
            primaryExam,
            middleExam,
    };
    public static final ExamModel juniorAccountantExam = new ExamModel(2, "JuniorAccountant", "JuniorPracticeAcct", "初级会计职称", "初级会计实务");

    public static final ExamModel mediumAccountantExam = new ExamModel(3, "MediumAccountant", "MediumPracticeAcct", "中级会计职称", "中级会计实务");
    public static final ExamModel[] accountantExams = {
            juniorAccountantExam,
            mediumAccountantExam,
    };
    public static final ExamModel cocLevelOneExam = new ExamModel(6, "COCLevelOne", "", "", "");
    public static final ExamModel cocLevelTwoExam = new ExamModel(7, "COCLevelTwo", "", "", "");
    public static final ExamModel[] cocExams = {
            cocLevelOneExam,
            cocLevelTwoExam,
    };
    public static final ExamModel collegeEnglishExam = new ExamModel(8, "", "", "", "大学英语四级");
    public static final ExamModel[] collegeExams = {
            collegeEnglishExam,
    };
    /**
     * Null until the first applyExam call whose code matches a case.
     */
    public static ExamModel[] currentExams;
    /**
     * These fields hold starting values that the first matching applyExam overwrites; every branch
     * sets each of them except logEnabled and dataVersion.
     */
    public static boolean logEnabled = true;
    public static String examType = "";
    public static String examRootName = "";
    public static String serverVerifyPath = "";
    public static String syncDataPath = "";
    public static int syncLimit = 0;
    public static int pageSize = 0;
    public static int retryCount = 0;
    public static int dataVersion = 2;
    public static String initDataFileName = "";
    public static String dataVersionPath = "";
    public static boolean useLocalData = true;
    /**
     * A double-brace initializer, an anonymous ArrayList subclass whose instance block adds six
     * entries in this order; five of the six second arguments match a case label in applyExam.
     */
    public static List<ExamModel> examList = new ArrayList<ExamModel>() {
        {
            add(new ExamModel(0, "PublicServant", "", "", ""));
            add(new ExamModel(0, "Phar", "", "", ""));
            add(new ExamModel(0, "Teacher", "", "", ""));
            add(new ExamModel(0, "Accountant", "", "", ""));
            add(new ExamModel(0, "", "", "", ""));
            add(new ExamModel(0, "CollegeET", "", "大学英语四六级", ""));
        }
    };
    public static String keyPrefix = ArchiveReader.read("");
    public static final String keySuffix = ArchiveReader.read("");
    public static final String keyPath = ArchiveReader.read("");
    /**
     * Set by resolveExam inside applyExam or the constructor; buildWhereClause and buildCodeFilter
     * read it and throw NullPointerException if it is still null.
     */
    public static ExamModel currentExam;
    public static String examWhereClause;
    public static String examCodeFilter;
    /**
     * Stored by the constructor; loadSavedExam and saveExamPrefs dereference it, so no exam lookup
     * works before an ExamConfig exists.
     */
    public static Context context;

    /**
     * Switches on the exam code, so a family name or any of its sub-exam codes selects the same
     * branch. A null exam, an empty code or a code with no case returns without changing anything.
     * The currentExam set here may differ from the argument, because resolveExam returns the
     * stored pair whenever both of its codes are non-empty.
     */
    public static void applyExam(ExamModel exam) {
        if (exam == null) {
            return;
        }
        if (exam.s2_ExamCode.equals(""))
            return;
        switch (exam.s2_ExamCode) {
            case "CivilServant":
            case "PublicServant":
                currentExams = civilServantExams;
                examType = "PublicServant";
                examRootName = "CivilServant";
                serverVerifyPath = "/Res/CivilServantRes/ServerVerifyFile.html";
                syncDataPath = "/Res/CivilServantRes/Data/SyncData";
                syncLimit = 130;
                pageSize = 25;
                retryCount = 3;
                initDataFileName = "InitDataVersion.txt";
                // Built from syncDataPath, so it must follow that assignment; here it becomes
                // /Res/CivilServantRes/Data/SyncData/DataVersionServer.txt.
                dataVersionPath = syncDataPath + "/DataVersionServer.txt";
                useLocalData = false;
                // The two builders below read currentExam, so they must run after this assignment
                // or they would describe the previous exam.
                currentExam = resolveExam(civilServantExam);
                examWhereClause = buildWhereClause();
                examCodeFilter = buildCodeFilter();
                break;
            case "Pharmacy":
            case "ChinesePharmacy":
            case "PharmacyPub":
            case "Phar":
                currentExams = pharmacyExams;
                examType = "Phar";
                examRootName = "Phar";
                serverVerifyPath = "/Res/PharRes/ServerVerifyFile.html";
                syncDataPath = "/Res/PharRes/Data/SyncData";
                syncLimit = 120;
                pageSize = 50;
                retryCount = 3;
                initDataFileName = "InitDataVersionPhar.txt";
                dataVersionPath = syncDataPath + "/DataVersionServerPhar.txt";
                useLocalData = true;
                currentExam = resolveExam(pharmacyExam);
                examWhereClause = buildWhereClause();
                examCodeFilter = buildCodeFilter();
                break;

            case "Teacher":
            case "PreschoolTeacher":
            case "PrimaryTeacher":
            case "MiddleTeacher":
                currentExams = teacherExams;
                examType = "Teacher";
                examRootName = "Teacher";
                serverVerifyPath = "/Res/TeacherRes/ServerVerifyFile.html";
                syncDataPath = "/Res/TeacherRes/Data/SyncData";
                syncLimit = 33;
                pageSize = 25;
                retryCount = 3;
                initDataFileName = "InitDataVersionTeacher.txt";
                dataVersionPath = syncDataPath + "/DataVersionServerTeacher.txt";
                useLocalData = false;
                currentExam = resolveExam(primaryExam);
                examWhereClause = buildWhereClause();
                examCodeFilter = buildCodeFilter();
                break;

            case "Accountant":
            case "JuniorAccountant":
            case "MediumAccountant":
                currentExams = accountantExams;
                examType = "Accountant";
                examRootName = "Accountant";
                serverVerifyPath = "/Res/AccountantRes/ServerVerifyFile.html";
                syncDataPath = "/Res/AccountantRes/Data/SyncData";
                syncLimit = 60;
                pageSize = 25;
                retryCount = 3;
                initDataFileName = "InitDataVersionAccountant.txt";
                dataVersionPath = syncDataPath + "/DataVersionServerAccountant.txt";
                useLocalData = false;
                currentExam = resolveExam(mediumAccountantExam);
                examWhereClause = buildWhereClause();
                examCodeFilter = buildCodeFilter();
                break;
            case "COC":
            case "COCLevelOne":
            case "COCLevelTwo":
                currentExams = cocExams;
                examType = "";
                examRootName = "";
                serverVerifyPath = "/Res/COCRes/ServerVerifyFile.html";
                syncDataPath = "/Res/COCRes/Data/SyncData";
                syncLimit = 33;
                pageSize = 25;
                retryCount = 3;
                initDataFileName = "InitDataVersionCOC.txt";
                dataVersionPath = syncDataPath + "/DataVersionServerCOC.txt";
                useLocalData = true;
                currentExam = resolveExam(cocLevelOneExam);
                examWhereClause = buildWhereClause();
                examCodeFilter = buildCodeFilter();
                break;
            case "CollegeET":
            case "CET":
                currentExams = collegeExams;
                examType = "CollegeET";
                examRootName = "";
                serverVerifyPath = "/Res/CollegeETRes/ServerVerifyFile.html";
                syncDataPath = "/Res/CollegeETRes/Data/SyncData";
                syncLimit = 56;
                pageSize = 25;
                retryCount = 3;
                initDataFileName = "InitDataVersionCollegeET.txt";
                dataVersionPath = syncDataPath + "/DataVersionServerCollegeET.txt";
                useLocalData = false;
                currentExam = resolveExam(collegeEnglishExam);
                examWhereClause = buildWhereClause();
                examCodeFilter = buildCodeFilter();
                break;
        }
    }

    /**
     * The Context is stored before resolveExam because resolveExam reads preferences through it.
     * applyExam then calls resolveExam again with the default of whichever branch matches, and
     * that call returns the pair saved by the first call when both of its codes are non-empty.
     */
    public ExamConfig(Context ctx) {
        context = ctx;
        currentExam = resolveExam(cocLevelOneExam);
        applyExam(currentExam);
    }


    /**
     * Reads four strings from the private preferences file named ExamModel; a key never written
     * comes back as the empty default passed to getString.
     */
    public static ExamModel loadSavedExam() {
        ExamModel saved = new ExamModel();
        SharedPreferences sp = context.getSharedPreferences("ExamModel", Context.MODE_PRIVATE);
        String examCode = sp.getString("examCode", "");
        String subExamCode = sp.getString("subExamCode", "");
        String examName = sp.getString("examName", "");
        String subExamName = sp.getString("subExamName", "");
        saved.setS2_ExamCode(examCode);
        saved.setS3_SubExamCode(subExamCode);
        saved.setS4_ExamName(examName);
        saved.setS5_SubExamName(subExamName);
        return saved;
    }

    /**
     * Returns the saved model only when both the exam code and the sub-exam code are non-empty.
     * Otherwise it overwrites all four stored values with the default's and returns the default
     * object itself. Example: a saved examCode of Teacher with an empty subExamCode fails the
     * check, so a call with primaryExam replaces both stored codes.
     */
    public static ExamModel resolveExam(ExamModel defaultExam) {
        ExamModel saved = loadSavedExam();

        if (!saved.s2_ExamCode.equals("") && !saved.s3_SubExamCode.equals(""))
            return saved;

        saveExamPrefs(defaultExam.s2_ExamCode, defaultExam.s3_SubExamCode,
                defaultExam.s4_ExamName, defaultExam.s5_SubExamName);
        return defaultExam;
    }

    /**
     * Uses the same file name and keys that loadSavedExam reads, so renaming either side breaks
     * the round trip; commit writes synchronously and its boolean result is ignored.
     */
    public static void saveExamPrefs(String examCode, String subExamCode, String examName, String subExamName) {
        SharedPreferences sp = context.getSharedPreferences("ExamModel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("examCode", examCode);
        editor.putString("subExamCode", subExamCode);
        editor.putString("examName", examName);
        editor.putString("subExamName", subExamName);
        editor.commit();
    }

    /**
     * Filters by exam code alone, leading space included; with code Phar this yields "
     * s2_ExamCode='Phar'".
     */
    public static String buildCodeFilter() {
        return " s2_ExamCode='" + currentExam.s2_ExamCode + "'";
    }

    /**
     * Adds the sub-exam condition only when the sub-code is non-empty. Example: codes Teacher and
     * PrimaryZonghe give " s2_ExamCode='Teacher' AND s3_SubExamCode='PrimaryZonghe'", while an
     * empty sub-code gives the same string as buildCodeFilter.
     */
    public static String buildWhereClause() {
        if ("".equals(currentExam.s3_SubExamCode)) {
            return " s2_ExamCode='" + currentExam.s2_ExamCode + "'";
        } else {
            return " s2_ExamCode='" + currentExam.s2_ExamCode + "' AND " + "s3_SubExamCode='" + currentExam.s3_SubExamCode + "'";
        }
    }
}
