/*
 * Public-field record of data flag, file, sequence, MinAdaptAppVerNo, DataUpdateType and the exam,
 * sub-exam, period and paper type codes, with isEmpty and toString as its only methods.
 */
package com.selsavik.wisdom.models;

public class DataVersionServerModel {
    public String dataFlag = "";
    public String dataFile = "";
    public int dataSequence = 0;
    public int MinAdaptAppVerNo = 0;
    public String DataUpdateType = "";
    public String s2_ExamCode = "";
    public String s3_SubExamCode = "";
    public String s4_ExamPeriod = "";
    public String s5_ExamPaperTypeCode = "";

    /**
     * True only when the first seven fields all still hold their defaults. s4_ExamPeriod and
     * s5_ExamPaperTypeCode are ignored, so a record with only a period set still counts as empty,
     * and any null string among the checked ones makes the result false.
     */
    public boolean isEmpty() {
        return ("".equals(this.dataFlag) && "".equals(this.dataFile) && this.dataSequence == 0 && this.MinAdaptAppVerNo == 0 && "".equals(this.DataUpdateType)
                 && "".equals(this.s2_ExamCode) && "".equals(this.s3_SubExamCode)) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DataVersionServerModel{");
        sb.append("dataFlag='").append(dataFlag).append('\'');
        sb.append(", dataFile='").append(dataFile).append('\'');
        sb.append(", dataSequence=").append(dataSequence);
        sb.append(", MinAdaptAppVerNo=").append(MinAdaptAppVerNo);
        sb.append(", DataUpdateType='").append(DataUpdateType).append('\'');
        sb.append(", s2_ExamCode='").append(s2_ExamCode).append('\'');
        sb.append(", s3_SubExamCode='").append(s3_SubExamCode).append('\'');
        sb.append(", s4_ExamPeriod='").append(s4_ExamPeriod).append('\'');
        sb.append(", s5_ExamPaperTypeCode='").append(s5_ExamPaperTypeCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
