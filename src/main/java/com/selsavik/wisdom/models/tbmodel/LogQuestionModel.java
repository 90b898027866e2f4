/*
 * Plain record of one answered question in a practice session. It holds the exam codes, mode,
 * question id, chosen and correct options, start and end times, and the question's place in its
 * set. Fields are public, with defaults of "" and 0. Only six fields have getters, but every field
 * has a setter, and toString lists every field for logging.
 */
package com.selsavik.wisdom.models.tbmodel;

/**
 * 刷题记录 (LogQuestion)
 */
public class LogQuestionModel {

	public int s1_Id = 0;
	public String s2_ExamCode = ""; // 考试类型
	public String s3_SubExamCode = ""; // 考试子类型
	public String s4_TopicCode = ""; // 练习模式
	public int s5_QuestionId = 0; // 题目ID
	/**
	 * Stored as plain option letters. DateUtil.isMatch can compare this with s13_CorrectOption
	 * without regard to letter order.
	 */
	public String s6_MyOption = ""; // 我的答案
	public int s7_TopicRecordId = 0; // 刷题记录ID
	public int s8_SectionNum = 0; // 章节号
	public int s9_PaperSN = 0; // 试卷号
	public String s10_DoQuestMode = ""; // 答题模式
	/**
	 * Unlike in NoteModel and FreqQuestionModel, the start time defaults to "" instead of the
	 * clock, so it stays empty until set.
	 */
	public String s11_CreateDate = ""; // 开始作答时间
	public String s12_EndTime = ""; // 结束作答时间
	public String s13_CorrectOption = ""; // 正确答案
	/**
	 * This index and the total below are two plain ints; nothing here checks that the index lies
	 * within the total.
	 */
	public int s14_NumOfTotalQuests = 0; // 试题下标
	public int s15_TotalQuests = 0; // 试题总数
	/**
	 * A string; DateUtil.currentExamPeriod produces the same four-digit year form.
	 */
	public String s16_ExamPeriod = ""; // 考试年度
	public String s17_ExamPaperTypeCode = ""; // 试卷类型

	public LogQuestionModel(){
	}

	public String getS4_TopicCode() {
		return s4_TopicCode;
	}

	public String getS6_MyOption() {
		return s6_MyOption;
	}

	public String getS11_CreateDate() {
		return s11_CreateDate;
	}

	public String getS13_CorrectOption() {
		return s13_CorrectOption;
	}

	public int getS14_NumOfTotalQuests() {
		return s14_NumOfTotalQuests;
	}

	public int getS15_TotalQuests() {
		return s15_TotalQuests;
	}

	/**
	 * True only when exam code or sub exam code equals "". Null counts as not empty.
	 */
	public boolean isEmpty(){
		
		// With the default "" codes, a fresh log reports true; setting both codes to non-empty
		// text makes it false.
		return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode))? true:false;
	}

	/**
	 * Setters store values as given, and none checks range, null or format.
	 */
	public void setS1_Id(int s1_Id) {
		this.s1_Id = s1_Id;
	}

	public void setS2_ExamCode(String s2_ExamCode) {
		this.s2_ExamCode = s2_ExamCode;
	}

	public void setS3_SubExamCode(String s3_SubExamCode) {
		this.s3_SubExamCode = s3_SubExamCode;
	}

	public void setS4_TopicCode(String s4_TopicCode) {
		this.s4_TopicCode = s4_TopicCode;
	}

	public void setS5_QuestionId(int s5_QuestionId) {
		this.s5_QuestionId = s5_QuestionId;
	}

	public void setS6_MyOption(String s6_MyOption) {
		this.s6_MyOption = s6_MyOption;
	}

	public void setS7_TopicRecordId(int s7_TopicRecordId) {
		this.s7_TopicRecordId = s7_TopicRecordId;
	}

	public void setS8_SectionNum(int s8_SectionNum) {
		this.s8_SectionNum = s8_SectionNum;
	}

	public void setS9_PaperSN(int s9_PaperSN) {
		this.s9_PaperSN = s9_PaperSN;
	}

	public void setS10_DoQuestMode(String s10_DoQuestMode) {
		this.s10_DoQuestMode = s10_DoQuestMode;
	}

	public void setS11_CreateDate(String s11_CreateDate) {
		this.s11_CreateDate = s11_CreateDate;
	}

	public void setS12_EndTime(String s12_EndTime) {
		this.s12_EndTime = s12_EndTime;
	}

	public void setS13_CorrectOption(String s13_CorrectOption) {
		this.s13_CorrectOption = s13_CorrectOption;
	}

	public void setS14_NumOfTotalQuests(int s14_NumOfTotalQuests) {
		this.s14_NumOfTotalQuests = s14_NumOfTotalQuests;
	}

	public void setS15_TotalQuests(int s15_TotalQuests) {
		this.s15_TotalQuests = s15_TotalQuests;
	}

	public void setS16_ExamPeriod(String s16_ExamPeriod) {
		this.s16_ExamPeriod = s16_ExamPeriod;
	}

	public void setS17_ExamPaperTypeCode(String s17_ExamPaperTypeCode) {
		this.s17_ExamPaperTypeCode = s17_ExamPaperTypeCode;
	}

	@Override
	public String toString(){
		return "LogQuestionModel{" +
				"s1_Id=" + s1_Id +
				", s2_ExamCode='" + s2_ExamCode + '\'' +
				", s3_SubExamCode='" + s3_SubExamCode + '\'' +
				", s4_TopicCode='" + s4_TopicCode + '\'' +
				", s5_QuestionId=" + s5_QuestionId +
				", s6_MyOption='" + s6_MyOption + '\'' +
				", s7_TopicRecordId=" + s7_TopicRecordId +
				", s8_SectionNum=" + s8_SectionNum +
				", s9_PaperSN=" + s9_PaperSN +
				", s10_DoQuestMode='" + s10_DoQuestMode + '\'' +
				", s11_CreateDate='" + s11_CreateDate + '\'' +
				", s12_EndTime='" + s12_EndTime + '\'' +
				", s13_CorrectOption='" + s13_CorrectOption + '\'' +
				", s14_NumOfTotalQuests=" + s14_NumOfTotalQuests +
				", s15_TotalQuests=" + s15_TotalQuests +
				", s16_ExamPeriod='" + s16_ExamPeriod + '\'' +
				", s17_ExamPaperTypeCode='" + s17_ExamPaperTypeCode + '\'' +
				'}';
	}
}
