/*
 * Record holding a question id together with exam code, sub-exam code, exam period and paper type
 * code strings, plus a creation date, an int practiced marker and a paper serial number. The
 * no-argument constructor sets the strings to "", the ints to 0 and the date from
 * DateUtil.currentDateTime() when the object is built. The nine-argument constructor copies its
 * values in declaration order without checks. Only the two leading codes take part in isEmpty.
 */
package com.selsavik.wisdom.models.tbmodel;

import app.util.DateUtil;

public class CombinedPaperModel {

    public int s1_Id;

    public String s2_ExamCode;

    public String s3_SubExamCode;

    public String s4_ExamPeriod;

    public String s5_ExamPaperTypeCode;

    public int s6_QuestionId;

    public String s7_CreateDate;

    public int s8_HasPracticed;

    /**
     * Defaults to 0. The class neither assigns nor checks these numbers; callers supply them
     * through the constructor or the setter.
     */
    public int s9_PaperSN;

    public CombinedPaperModel()
    {
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_ExamPeriod = "";
        s5_ExamPaperTypeCode = "";
        s6_QuestionId = 0;
        s7_CreateDate = DateUtil.currentDateTime();
        s8_HasPracticed = 0;
        s9_PaperSN = 0;
    }

    /**
     * Parameter order follows the field numbering s1 to s9, so a call with the int arguments for
     * s6 and s8, or the adjacent string codes, swapped still compiles. Keep callers in step with
     * this order when editing it.
     */
    public CombinedPaperModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode, int s6_QuestionId,
                               String s7_CreateDate, int s8_HasPracticed, int s9_PaperSN)
    {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
        this.s6_QuestionId = s6_QuestionId;
        this.s7_CreateDate = s7_CreateDate;
        this.s8_HasPracticed = s8_HasPracticed;
        this.s9_PaperSN = s9_PaperSN;

    }

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public String getS4_ExamPeriod() {
        return s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return s5_ExamPaperTypeCode;
    }

    public int getS6_QuestionId() {
        return s6_QuestionId;
    }

    public String getS7_CreateDate() {
        return s7_CreateDate;
    }

    public int getS8_HasPracticed() {
        return s8_HasPracticed;
    }

    public int getS9_PaperSN() {
        return s9_PaperSN;
    }

    /**
     * True when the exam code or sub-exam code is exactly "". The period and paper type code are
     * not checked, so a row with both codes but an empty period counts as non-empty. A null code
     * counts as present.
     */
    public boolean isEmpty()
    {
        if(("".equals(this.s2_ExamCode)) || ("".equals(this.s3_SubExamCode)))
            return true;

        return false;
    }



    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public void setS6_QuestionId(int s6_QuestionId) {
        this.s6_QuestionId = s6_QuestionId;
    }

    public void setS7_CreateDate(String s7_CreateDate) {
        this.s7_CreateDate = s7_CreateDate;
    }

    public void setS8_HasPracticed(int s8_HasPracticed) {
        this.s8_HasPracticed = s8_HasPracticed;
    }

    public void setS9_PaperSN(int s9_PaperSN) {
        this.s9_PaperSN = s9_PaperSN;
    }

    /**
     * Lists all nine fields in declaration order, quoting the string fields and leaving the ints
     * bare.
     */
    @Override
    public String toString() {
        return "CombinedPaperModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                ", s6_QuestionId=" + s6_QuestionId +
                ", s7_CreateDate='" + s7_CreateDate + '\'' +
                ", s8_HasPracticed=" + s8_HasPracticed +
                ", s9_PaperSN=" + s9_PaperSN +
                '}';
    }
}
