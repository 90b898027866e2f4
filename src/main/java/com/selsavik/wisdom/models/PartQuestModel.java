/*
 * Public-field record keyed by s1_Id with exam, sub-exam, period and paper type codes, plus
 * getters, setters, isEmpty and toString. The no-argument constructor leaves the id at 0 and every
 * code at "", and the other constructor stores its five arguments directly.
 */
package com.selsavik.wisdom.models;

public class PartQuestModel {
    /**
     * 编号
     */
    public int s1_Id = 0;
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";
    public String s4_ExamPeriod = "";
    public String s5_ExamPaperTypeCode = "";

    public PartQuestModel() {
    }

    public PartQuestModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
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

    /**
     * Only s2_ExamCode and s3_SubExamCode are checked, and either one being "" makes the record
     * empty; for example, exam "X" with sub-exam "" gives true. s1_Id, period and paper type are
     * ignored, and null codes do not count as empty.
     */
    public boolean isEmpty() {
        return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode)) ? true : false;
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

    @Override
    public String toString() {
        // Prints the id unquoted and each code in single quotes.
        final StringBuilder sb = new StringBuilder("PartQuestModel{");
        sb.append("s1_Id=").append(s1_Id);
        sb.append(", s2_ExamCode='").append(s2_ExamCode).append('\'');
        sb.append(", s3_SubExamCode='").append(s3_SubExamCode).append('\'');
        sb.append(", s4_ExamPeriod='").append(s4_ExamPeriod).append('\'');
        sb.append(", s5_ExamPaperTypeCode='").append(s5_ExamPaperTypeCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
