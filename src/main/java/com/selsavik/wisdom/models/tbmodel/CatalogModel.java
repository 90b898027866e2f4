/*
 * Record for one catalog section: an id, exam and sub-exam codes, a section number, a parent
 * section number and a section name. Fields default to zero and empty strings, so the no-argument
 * constructor yields a model that isEmpty reports as empty until both codes are set.
 */
package com.selsavik.wisdom.models.tbmodel;

public class CatalogModel {

    public int s1_Id = 0;

    public String s2_ExamCode = "";

    public String s3_SubExamCode = "";

    public int s4_SectionNum = 0;

    public int s5_ParentSectionNum = 0;

    public String s6_SectionName = "";

    public CatalogModel()
    {

    }

    /**
     * Stores every argument as given with no checks, so null strings pass through, and a null code
     * then counts as present in isEmpty.
     */
    public CatalogModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_SectionNum, int s5_ParentSectionNum, String s6_SectionName)
    {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_SectionNum = s4_SectionNum;
        this.s5_ParentSectionNum = s5_ParentSectionNum;
        this.s6_SectionName = s6_SectionName;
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

    public int getS4_SectionNum() {
        return s4_SectionNum;
    }

    public int getS5_ParentSectionNum() {
        return s5_ParentSectionNum;
    }

    public String getS6_SectionName() {
        return s6_SectionName;
    }

    /**
     * Returns true when either the exam code or the sub-exam code is exactly "". Section numbers
     * and the name play no part, so a model with both codes set but no name is non-empty. Example:
     * codes ("A", "") give true and ("A", "B") give false.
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

    public void setS4_SectionNum(int s4_SectionNum) {
        this.s4_SectionNum = s4_SectionNum;
    }

    public void setS5_ParentSectionNum(int s5_ParentSectionNum) {
        this.s5_ParentSectionNum = s5_ParentSectionNum;
    }

    public void setS6_SectionName(String s6_SectionName) {
        this.s6_SectionName = s6_SectionName;
    }

    @Override
    public String toString() {
        return "CatalogModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_SectionNum=" + s4_SectionNum +
                ", s5_ParentSectionNum=" + s5_ParentSectionNum +
                ", s6_SectionName='" + s6_SectionName + '\'' +
                '}';
    }
}
