/*
 * Plain data record for one answered question. It holds the codes that locate the question (exam,
 * sub-exam, topic, section, question type and question number), the reply text, the correct and
 * chosen options, and start and end times. All fields are public and are also reached through
 * plain getters and setters. isEmpty treats a record as unanswered when either option string is
 * empty.
 */
package com.selsavik.wisdom.models;

import app.util.DateUtil;

public class AnswerModel {
    public int id = 0;
    /**
     * 题号（分别计算）
     */
    public int questionNum = 0;
    /**
     * 考试代号
     */
    public String examCode = "";
    /**
     * 专业或课程代号
     */
    public String subExamCode = "";
    /**
     * 科目代号
     */
    public String topicCode = "";
    /**
     * 章节号
     */
    public int sectionNum = 0;
    /**
     * 题型代号
     */
    public String questionTypeCode = "";
    /**
     * Free-text reply; isEmpty does not look at it.
     */
    public String replyContent = "";
    /**
     * The correct and chosen options are compared by isEmpty only against the empty string.
     */
    public String correctOption = "";
    public String myOption = "";
    /**
     * 开始做题时间
     */
    public String startTime = DateUtil.currentDateTime();
    /**
     * endTime, like startTime, is set to the construction time when the object is created and
     * keeps it until a setter replaces it.
     */
    public String endTime = DateUtil.currentDateTime();

    public String getCorrectOption() {
        return correctOption;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExamCode() {
        return examCode;
    }

    public int getId() {
        return id;
    }

    public String getMyOption() {
        return myOption;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubExamCode() {
        return subExamCode;
    }

    public String getTopicCode() {
        return topicCode;
    }

    /**
     * True when either option is the empty string; for example, correctOption "A" with myOption ""
     * gives true. A null option is not equal to "", so null options count as not empty.
     */
    public boolean isEmpty() {
        return ("".equals(this.correctOption) || "".equals(this.myOption)) ? true : false;
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMyOption(String myOption) {
        this.myOption = myOption;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionTypeCode(String questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubExamCode(String subExamCode) {
        this.subExamCode = subExamCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    /**
     * Lists every field in declaration order, with string values wrapped in single quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AnswerModel{");
        sb.append("id=").append(id);
        sb.append(", questionNum=").append(questionNum);
        sb.append(", examCode='").append(examCode).append('\'');
        sb.append(", subExamCode='").append(subExamCode).append('\'');
        sb.append(", topicCode='").append(topicCode).append('\'');
        sb.append(", sectionNum=").append(sectionNum);
        sb.append(", questionTypeCode='").append(questionTypeCode).append('\'');
        sb.append(", replyContent='").append(replyContent).append('\'');
        sb.append(", correctOption='").append(correctOption).append('\'');
        sb.append(", myOption='").append(myOption).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
