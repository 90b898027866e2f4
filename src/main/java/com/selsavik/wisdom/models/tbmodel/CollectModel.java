/*
 * Record linking a question id to an exam code and a sub-exam code, with a creation date and an
 * int practiced marker. The no-argument constructor fills the codes with "", the numbers with zero
 * and the date from DateUtil.currentDateTime(), so a fresh instance counts as empty by isEmpty
 * until both codes are set. The full constructor copies its arguments unchanged.
 */
package com.selsavik.wisdom.models.tbmodel;

import app.util.DateUtil;

public class CollectModel {

    public int s1_Id;

    public String s2_ExamCode;

    public String s3_SubExamCode;

    public int s4_QuestionId;

    public String s5_CreateDate;

    /**
     * Stored as an int, not a boolean. The no-argument constructor starts it at 0, and the class
     * places no bound on other values.
     */
    public int s6_HasPracticed;

    public CollectModel()
    {
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_QuestionId = 0;
        s5_CreateDate = DateUtil.currentDateTime();
        s6_HasPracticed = 0;
    }

    public CollectModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed)
    {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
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

    public int getS4_QuestionId() {
        return s4_QuestionId;
    }

    public String getS5_CreateDate() {
        return s5_CreateDate;
    }

    public int getS6_HasPracticed() {
        return s6_HasPracticed;
    }

    /**
     * True when either code is exactly "". The question id, date and practiced marker are ignored,
     * and a null code counts as present since "".equals(null) is false.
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

    public void setS4_QuestionId(int s4_QuestionId) {
        this.s4_QuestionId = s4_QuestionId;
    }

    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    public void setS6_HasPracticed(int s6_HasPracticed) {
        this.s6_HasPracticed = s6_HasPracticed;
    }

    @Override
    public String toString() {
        return "CollectModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                '}';
    }
}
