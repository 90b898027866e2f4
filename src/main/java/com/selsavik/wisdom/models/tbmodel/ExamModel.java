/*
 * Record naming an exam and a sub-exam by code and by name, with an id. Fields default to zero and
 * "", and the full constructor copies its arguments unchecked.
 */
package com.selsavik.wisdom.models.tbmodel;

public class ExamModel {

    public int s1_Id = 0;

    public String s2_ExamCode = "";

    public String s3_SubExamCode = "";

    public String s4_ExamName = "";

    public String s5_SubExamName = "";

    public ExamModel()
    {

    }

    /**
     * Stores the arguments as given. Passing null for a name keeps isEmpty false for that field,
     * because only the exact empty string is tested.
     */
    public ExamModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamName, String s5_SubExamName)
    {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamName = s4_ExamName;
        this.s5_SubExamName = s5_SubExamName;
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

    public String getS4_ExamName() {
        return s4_ExamName;
    }

    public String getS5_SubExamName() {
        return s5_SubExamName;
    }

    public boolean isEmpty()
    {
        // Stricter than the checks in the other models: any of the four strings being exactly ""
        // makes it empty, so both codes and both names must be set. Example: both codes present
        // but a sub-exam name of "" gives true. The id is not checked, and a null string counts as
        // present.
        if(("".equals(this.s2_ExamCode)) || ("".equals(this.s3_SubExamCode)) || ("".equals(this.s4_ExamName)) || ("".equals(this.s5_SubExamName)))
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

    public void setS4_ExamName(String s4_ExamName) {
        this.s4_ExamName = s4_ExamName;
    }

    public void setS5_SubExamName(String s5_SubExamName) {
        this.s5_SubExamName = s5_SubExamName;
    }

    @Override
    public String toString() {
        return "ExamModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamName='" + s4_ExamName + '\'' +
                ", s5_SubExamName='" + s5_SubExamName + '\'' +
                '}';
    }
}
