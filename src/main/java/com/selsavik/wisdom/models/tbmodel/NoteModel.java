/*
 * Plain record of a note on one question: exam codes, question id, creation time, practice flag
 * and text. Public fields are set directly or through the setters, and only s7_Content has a
 * getter.
 */
package com.selsavik.wisdom.models.tbmodel;

import app.util.DateUtil;

/**
 * 每一道题的笔记 (Note)
 */
public class NoteModel {

	public int s1_Id = 0;
	public String s2_ExamCode = ""; // 考试类型
	public String s3_SubExamCode = ""; // 考试子类型
	public int s4_QuestionId = 0; // 题目ID
	/**
	 * Stamped with the current local time when the object is built; setS5_CreateDate replaces it.
	 */
	public String s5_CreateDate = DateUtil.currentDateTime(); // 建立日期
	/**
	 * An int flag; nothing here limits it to 0 or 1.
	 */
	public int s6_HasPracticed = 0; // 是否已做过
	public String s7_Content = ""; // 笔记内容

	public NoteModel(){
	}

	public String getS7_Content() {
		return s7_Content;
	}

	/**
	 * True only when exam code or sub exam code equals "". Null counts as not empty.
	 */
	public boolean isEmpty(){
		
		// A new note has both codes set to "", so it reports true until both codes are set.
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
		// Prints s7_Content in full, so a long note gives a long line.
		return "NoteModel{" +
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
