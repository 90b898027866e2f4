/*
 * Public-field record describing one paper: exam, sub-exam and type codes and names, period,
 * question count, paper sequence number, and a creation time taken when the object is built.
 */
package com.selsavik.wisdom.models;

import app.util.DateUtil;

public class PaperModel {
    //考试代号
    public String examCode = "";
    //题目数
    public int questionCount = 0;
    //试卷顺序号
    public int paperSN = 0;
    /**
     * 考试名称
     */
    public String examName = "";
    //专业或课程代号
    public String subExamCode = "";
    //专业或课程名称
    public String subExamName = "";
    /**
     * Exam period; isEmpty does not check it.
     */
    public String examPeriod = "";
    //试卷代号（题型代号）
    public String typeCode = "";
    //试卷名称（题型名称）
    public String typeName = "";
    //创建时间
    public String createDate = DateUtil.currentDateTime();

    public PaperModel() {
    }

    /**
     * A paper needs examCode, subExamCode and typeCode. Any one of them equal to "" makes it
     * empty, while null values do not.
     */
    public boolean isEmpty() {
        return ("".equals(examCode) || "".equals(subExamCode) || "".equals(typeCode)) ? true : false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PaperModel{");
        sb.append("examCode='").append(examCode).append('\'');
        sb.append(", examName='").append(examName).append('\'');
        sb.append(", subExamCode='").append(subExamCode).append('\'');
        sb.append(", subExamName='").append(subExamName).append('\'');
        sb.append(", examPeriod='").append(examPeriod).append('\'');
        sb.append(", typeCode='").append(typeCode).append('\'');
        sb.append(", typeName='").append(typeName).append('\'');
        sb.append(", questionCount=").append(questionCount);
        sb.append(", paperSN=").append(paperSN);
        sb.append(", createDate='").append(createDate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
