/*
 * Record tying a type code and a type name to an exam code, with an id. The field numbering skips
 * s3, and there is no sub-exam code.
 */
package com.selsavik.wisdom.models.tbmodel;

public class ExamPaperTypeModel {

    public int s1_Id = 0;

    public String s2_ExamCode = "";

    public String s4_typeCode = "";

    public String s5_typeName = "";

    public ExamPaperTypeModel()
    {

    }

    /**
     * Copies the arguments unchanged, in the order id, exam code, type code, type name.
     */
    public ExamPaperTypeModel(int s1_Id, String s2_ExamCode, String s4_typeCode, String s5_typeName)
    {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s4_typeCode = s4_typeCode;
        this.s5_typeName = s5_typeName;
    }

    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS4_typeCode() {
        return s4_typeCode;
    }

    public String getS5_typeName() {
        return s5_typeName;
    }

    /**
     * Only the exam code is tested: exactly "" returns true, while an empty type code or type name
     * does not make the model empty. A null exam code counts as present.
     */
    public boolean isEmpty()
    {
        if(("".equals(this.s2_ExamCode)) )
            return true;

        return false;
    }


    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS4_typeCode(String s4_typeCode) {
        this.s4_typeCode = s4_typeCode;
    }

    public void setS5_typeName(String s5_typeName) {
        this.s5_typeName = s5_typeName;
    }

    @Override
    public String toString() {
        return "ExamPaperTypeModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s4_typeCode='" + s4_typeCode + '\'' +
                ", s5_typeName='" + s5_typeName + '\'' +
                '}';
    }
}
