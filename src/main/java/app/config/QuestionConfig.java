/*
 * Static lookup data for the question screens: a theme colour, a map keyed by practice mode names
 * and a map keyed by question type names. It also provides a test that picks out 13 question type
 * names, plus a static slot for a UserInfoModel. isEssayQuestion compares strings directly and
 * does not consult either map.
 */
package app.config;

import android.graphics.Color;

import com.selsavik.wisdom.models.tbmodel.UserInfoModel;

import java.util.HashMap;

public class QuestionConfig {
    /**
     * Packs to the opaque ARGB int 0xFF27C70D, since 39, 199 and 13 are 0x27, 0xC7 and 0x0D.
     */
    public static final int primaryColor = Color.argb(255, 39, 199, 13);



    /**
     * Built by a double-brace initializer. A put with a key already present replaces the earlier
     * value, so the 28 puts leave 20 distinct keys, one of them the empty string.
     */
    public static HashMap<String, String> practiceModes = new HashMap<String, String>() {
        {
            put("Collect", "");
            put("WrongQuestion", "");
            put("Note", "");
            put("DailyContest", "");
            put("ChapterPractice", "");
            put("DailyPractice", "");
            put("WrongPractice", "");
            put("HighTest", "");
            put("SimulationContest", "");
            put("SimulationTest", "");
            put("ZhenTi", "");
            put("", "");
            put("Intelligent", "");
            put("", "");
            put("", "");
            put("", "");
            put("RCAP", "");
            put("", "");
            put("", "");
            put("", "");
            put("", "");
            put("", "");
            put("FORUM", "");
            put("HELP", "");
            put("ABOUT", "");
            put("BookIn", "");
            put("SAgreement", "");
            put("StudyReport", "");
        }
    };

    static {
        // Filled but never stored anywhere.
        HashMap<Integer, String> indexMap = new HashMap<>();
        indexMap.put(1, "");
        indexMap.put(2, "");
        indexMap.put(3, "");
        indexMap.put(4, "");
        indexMap.put(5, "");
        indexMap.put(6, "");
        indexMap.put(7, "");
        indexMap.put(8, "");
        indexMap.put(9, "");
        indexMap.put(10, "");
        indexMap.put(11, "");
        indexMap.put(12, "");
        indexMap.put(13, "");
        indexMap.put(14, "");
        indexMap.put(15, "");
        indexMap.put(16, "");
        indexMap.put(17, "");
        indexMap.put(18, "");
        indexMap.put(19, "");
        indexMap.put(20, "");
        indexMap.put(21, "");
        indexMap.put(22, "");
        indexMap.put(23, "");
        indexMap.put(24, "");
        indexMap.put(25, "");
        indexMap.put(26, "");
    }


    /**
     * Holds 21 distinct type names; eight of them, the Single, Multiple, Judge and Indefinite
     * variants, are absent from isEssayQuestion.
     */
    public static HashMap<String, String> questionTypes = new HashMap<String, String>() {
        {
            put("Single", "");
            put("FiveSingle", "");
            put("Multiple", "");
            put("FiveMultiple", "");
            put("Judge", "");
            put("Indefinite", "");
            put("FiveIndefinite", "");
            put("CalculateQA", "");
            put("ZongheQA", "");
            put("JiandaQA", "");
            put("AnalysisQA", "");
            put("WritingQA", "");
            put("DiscussionQA", "");
            put("ActivityDesignQA", "");
            put("DesignQA", "");
            put("BianxiQA", "");
            put("FillInTheBlank", "");
            put("Cloze", "");
            put("ListeningQA", "");
            put("NSingle", "");
            put("TranslationQA", "");
        }
    };


    /**
     * Matching is exact and case-sensitive, so a name outside the list returns false. A null
     * argument throws NullPointerException, because equals is called on it.
     */
    public static boolean isEssayQuestion(String questionType) {
        return questionType.equals("CalculateQA") ||
                questionType.equals("ZongheQA") ||
                questionType.equals("JiandaQA") ||
                questionType.equals("AnalysisQA") ||
                questionType.equals("WritingQA") ||
                questionType.equals("DiscussionQA") ||
                questionType.equals("ActivityDesignQA") ||
                questionType.equals("DesignQA") ||
                questionType.equals("BianxiQA") ||
                questionType.equals("FillInTheBlank") ||
                questionType.equals("Cloze") ||
                questionType.equals("ListeningQA") ||
                questionType.equals("TranslationQA");
    }

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public static UserInfoModel currentUser;
}
