/*
 * Holds one reply to a question: its exam scope, the id of the question it belongs to, a creation
 * timestamp, a practiced marker and the reply text. A default instance stamps s5_CreateDate at
 * creation while the other fields start at 0 or "", and isEmpty looks only at the two scope codes.
 */
package com.selsavik.wisdom.models.tbmodel;

import app.util.DateUtil;

/**
 * 每一道题的回复信息
 */
public class ReplyModel {

	public int s1_Id = 0;
	public String s2_ExamCode = ""; // 考试类型
	public String s3_SubExamCode = ""; // 考试子类型
	/**
	 * Stored as a plain int; 0 is the value until a question id is set.
	 */
	public int s4_QuestionId = 0; // 题目ID
	/**
	 * Filled from DateUtil.currentDateTime() when the instance is created. The full constructor
	 * overwrites it with its argument, null included.
	 */
	public String s5_CreateDate = DateUtil.currentDateTime(); // 建立日期
	/**
	 * Kept as an int rather than a boolean, so any value can be stored; a new instance starts at
	 * 0.
	 */
	public int s6_HasPracticed = 0; // 是否已做过
	public String s7_Content = ""; // 回馈的内容
	
	
	
	public ReplyModel(){
	}
	
	/**
	 * The field initializer for s5_CreateDate still runs first here, calling
	 * DateUtil.currentDateTime() before the argument replaces its result.
	 */
	public ReplyModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode,
			int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed,
			String s7_Content) {
		super();
		this.s1_Id = s1_Id;
		this.s2_ExamCode = s2_ExamCode;
		this.s3_SubExamCode = s3_SubExamCode;
		this.s4_QuestionId = s4_QuestionId;
		this.s5_CreateDate = s5_CreateDate;
		this.s6_HasPracticed = s6_HasPracticed;
		this.s7_Content = s7_Content;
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

	public String getS7_Content() {
		return s7_Content;
	}
	
	/**
	 * Returns true when the exam or sub exam code equals ""; null codes, the question id and the
	 * content are not considered, so a null code gives false.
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

	public void setS5_CreateDate(String s5_CreateDate) {
		this.s5_CreateDate = s5_CreateDate;
	}

	public void setS6_HasPracticed(int s6_HasPracticed) {
		this.s6_HasPracticed = s6_HasPracticed;
	}

	public void setS7_Content(String s7_Content) {
		this.s7_Content = s7_Content;
	}
	
	@Override
	public String toString(){
		return "ReplyModel{" +
				"s1_Id=" + s1_Id +
				", s2_ExamCode='" + s2_ExamCode + '\'' +
				", s3_SubExamCode='" + s3_SubExamCode + '\'' +
				", s4_QuestionId=" + s4_QuestionId +
				", s5_CreateDate='" + s5_CreateDate + '\'' +
				", s6_HasPracticed=" + s6_HasPracticed +
				", s7_Content='" + s7_Content + '\'' +
				'}';
	}
}
