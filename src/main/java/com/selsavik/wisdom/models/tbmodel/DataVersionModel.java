/*
 * Record pairing a data flag, a data file string and a sequence number with the exam, sub-exam,
 * period and paper type codes. All fields default to "" or 0, and the constructors and setters
 * store values unchecked. isEmpty looks only at the exam and sub-exam codes, so the data fields
 * never affect it.
 */
package com.selsavik.wisdom.models.tbmodel;

public class DataVersionModel {

    public String DataFlag = "";

    public String dataFile = "";

    /**
     * Defaults to 0. The class keeps no ordering across instances and leaves any comparison of
     * sequences to callers.
     */
    public int DataSequence = 0;

    public String s2_ExamCode = "";

    public String s3_SubExamCode = "";

    public String s4_ExamPeriod = "";

    public String s5_ExamPaperTypeCode = "";

    public DataVersionModel()
    {

    }

    /**
     * Copies all seven arguments as given, in the order flag, file, sequence, then the four codes.
     */
    public DataVersionModel(String DataFlag, String dataFile, int DataSequence, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode)
    {
        this.DataFlag = DataFlag;
        this.dataFile = dataFile;
        this.DataSequence = DataSequence;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public String getDataFile() {
        return dataFile;
    }

    public String getDataFlag() {
        return DataFlag;
    }

    public int getDataSequence() {
        return DataSequence;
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
     * True when the exam code or sub-exam code is exactly "". Flag, file and sequence are ignored,
     * so a model with a file but no codes is empty. A null code counts as present.
     */
    public boolean isEmpty()
    {
        if(("".equals(this.s2_ExamCode)) || ("".equals(this.s3_SubExamCode)))
            return true;

        return false;
    }

    public void setDataFile(String dataFile) {
        this.dataFile = dataFile;
    }

    /**
     * The parameter dataFlag differs in case from the field DataFlag, so this plain assignment
     * reaches the field. Renaming the parameter to DataFlag would make the line assign the
     * parameter to itself; setDataSequence depends on the same case difference.
     */
    public void setDataFlag(String dataFlag) {
        DataFlag = dataFlag;
    }

    public void setDataSequence(int dataSequence) {
        DataSequence = dataSequence;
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
        return "DataVersionModel{" +
                "DataFlag='" + DataFlag + '\'' +
                ", dataFile='" + dataFile + '\'' +
                ", DataSequence=" + DataSequence +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }
}
