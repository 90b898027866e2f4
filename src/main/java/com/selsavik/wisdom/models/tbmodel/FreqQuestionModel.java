/*
 * Plain record of one frequent-question row. Its public fields are read and written directly, and
 * toString lists them all. The field initializers give a new object zero ids and empty codes.
 */
package com.selsavik.wisdom.models.tbmodel;

import app.util.DateUtil;

/**
 * 高频题 (FreqQuestion)
 */
public class FreqQuestionModel {

	public int s1_Id = 0;
	public String s2_ExamCode = ""; // 考试类型
	public String s3_SubExamCode = ""; // 考试子类型
	public int s4_QuestionId = 0; // 题目ID
	/**
	 * Read from the clock when the object is built, so it holds the construction time until it is
	 * overwritten.
	 */
	public String s5_CreateDate = DateUtil.currentDateTime(); // 建立日期
	public int s6_HasPracticed = 0; // 是否已做过
	public int s7_Rate = 0; // 频率

	public FreqQuestionModel(){
	}

	/**
	 * True only when exam code or sub exam code equals "". Null counts as not empty.
	 */
	public boolean isEmpty(){
		
		// A model fresh from the constructor has both codes set to "", so it reports true until
		// both are set.
		return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode))? true:false;
	}

	@Override
	public String toString(){
		return "FreqQuestionModel{" +
				"s1_Id=" + s1_Id +
				", s2_ExamCode='" + s2_ExamCode + '\'' +
				", s3_SubExamCode='" + s3_SubExamCode + '\'' +
				", s4_QuestionId=" + s4_QuestionId +
				", s5_CreateDate='" + s5_CreateDate + '\'' +
				", s6_HasPracticed=" + s6_HasPracticed +
				", s7_Rate=" + s7_Rate +
				'}';
	}
}
