/*
 * Records one question marked wrong within an exam scope, with the question id and an operation
 * timestamp stamped at creation. It follows the same public-field, getter and setter and isEmpty
 * pattern as the other models here, where only the two scope codes decide emptiness.
 */
package com.selsavik.wisdom.models.tbmodel;

import app.util.DateUtil;

/**
 * WrongQuestion
 */
public class WrongQuestionModel {

	public int s1_Id = 0;
	public String s2_ExamCode = ""; // 考试类型
	public String s3_SubExamCode = ""; // 考试子类型
	public int s4_QuestionId = 0; // 题目ID
	/**
	 * Set from DateUtil.currentDateTime() when the instance is created. The setter or the full
	 * constructor replaces it.
	 */
	public String s5_OperateDate = DateUtil.currentDateTime(); // 操作时间
	
	public WrongQuestionModel(){
	}

	/**
	 * Copies the arguments as given; the initializer's timestamp is computed first and then
	 * overwritten by s5_OperateDate, even when that argument is null.
	 */
	public WrongQuestionModel(int s1_Id, String s2_ExamCode,
			String s3_SubExamCode, int s4_QuestionId, String s5_OperateDate) {
		super();
		this.s1_Id = s1_Id;
		this.s2_ExamCode = s2_ExamCode;
		this.s3_SubExamCode = s3_SubExamCode;
		this.s4_QuestionId = s4_QuestionId;
		this.s5_OperateDate = s5_OperateDate;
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

	public String getS5_OperateDate() {
		return s5_OperateDate;
	}
	
	/**
	 * True if the exam or sub exam code equals ""; for example exam "E1" with sub exam "S2" gives
	 * false whatever the question id is.
	 */
	public boolean isEmpty(){
		
		return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode))? true:false;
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

	public void setS5_OperateDate(String s5_OperateDate) {
		this.s5_OperateDate = s5_OperateDate;
	}
	
	@Override
	public String toString(){
		return "WrongQuestionModel{" +
				"s1_Id=" + s1_Id +
				", s2_ExamCode='" + s2_ExamCode + '\'' +
				", s3_SubExamCode='" + s3_SubExamCode + '\'' +
				", s4_QuestionId=" + s4_QuestionId +
				", s5_OperateDate='" + s5_OperateDate + '\'' +
				'}';
	}
}
