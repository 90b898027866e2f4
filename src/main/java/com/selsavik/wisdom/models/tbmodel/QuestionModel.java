/*
 * Carries one question-bank row: its exam scope, period, paper type, section and question
 * position, the question text, up to six options each with a description, the correct answer, an
 * analysis and a note. Every field is public and mutable, defaults to 0 or "", and is set through
 * the positional constructor, the setters or direct access. isEmpty checks only the two scope
 * codes, and toString prints all 24 fields in their numbered order.
 */
package com.selsavik.wisdom.models.tbmodel;

/**
 * 题库表结构
 */
public class QuestionModel {
	
	/**
	 * Fields are numbered s1 to s24 and the full constructor takes its arguments in that same
	 * order; since all but s1, s6 and s7 are String, swapping two neighbouring text arguments
	 * still compiles and stores values in the wrong fields.
	 */
	public int s1_Id = 0;
	public String s2_ExamCode = ""; // 考试类型
	public String s3_SubExamCode = ""; // 考试子类型
	public String s4_ExamPeriod = ""; //某一期
	public String s5_ExamPaperTypeCode = ""; // 试卷类型
	/**
	 * Any int is stored as given; a default instance has both positions at 0.
	 */
	public int s6_SectionNum = 0; // 模块序号
	public int s7_QuestionNum = 0; // 题目序号
	public String s8_QuestionTypeCode = ""; // 题目类型
	
	public String s9_Question = ""; // 题目的标题
	/**
	 * Each option is split into a label field and a description field, giving pairs A, B, C and D
	 * here and E and X further down; a pair keeps its "" default unless it is set.
	 */
	public String s10_OptionA = ""; // 选项A
	public String s11_OptionA_Desc = ""; //  选项A描述
	public String s12_OptionB = "";  // 选项B
	public String s13_OptionB_Desc = ""; //  选项B描述
	public String s14_OptionC = ""; // 选项C
	public String s15_OptionC_Desc = ""; //  选项C描述
	public String s16_OptionD = ""; //  选项D
	public String s17_OptionD_Desc = ""; //  选项D描述
	/**
	 * Stored as free text; nothing in this class compares it with the option fields, so it may
	 * hold any string.
	 */
	public String s18_CorrectOption = ""; // 正确答案
	public String s19_Analysis = ""; // 解析	
	/**
	 * The E and X pairs come after s19_Analysis in the numbering, so in the constructor their
	 * arguments follow the analysis rather than option D.
	 */
	public String s20_OptionE = ""; // E
	public String s21_OptionE_Desc = ""; // E描述
	public String s22_Note = ""; // 笔记
	public String s23_OptionX = ""; // X
	public String s24_OptionX_Desc = ""; // X描述

	public QuestionModel(){
	}

	/**
	 * Assigns each of the 24 arguments straight to its field with no null check or trimming; a
	 * null argument replaces the "" default with null, which isEmpty then does not treat as empty.
	 */
	public QuestionModel( int s1_Id,String s2_ExamCode,String s3_SubExamCode,String s4_ExamPeriod,String s5_ExamPaperTypeCode,
						  int s6_SectionNum,int s7_QuestionNum,String s8_QuestionTypeCode,String s9_Question, 
						  String s10_OptionA, String s11_OptionA_Desc, String s12_OptionB, String s13_OptionB_Desc, 
						  String s14_OptionC, String s15_OptionC_Desc, String s16_OptionD, String s17_OptionD_Desc,
						  String s18_CorrectOption, String s19_Analysis, String s20_OptionE, String s21_OptionE_Desc,
						  String s22_Note, String s23_OptionX, String s24_OptionX_Desc) {
		super();
		this.s1_Id = s1_Id;
		this.s2_ExamCode = s2_ExamCode;
		this.s3_SubExamCode = s3_SubExamCode;
		this.s4_ExamPeriod = s4_ExamPeriod;
		this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
		this.s6_SectionNum = s6_SectionNum;
		this.s7_QuestionNum = s7_QuestionNum;
		this.s8_QuestionTypeCode = s8_QuestionTypeCode;
		this.s9_Question = s9_Question;
		this.s10_OptionA = s10_OptionA;
		this.s11_OptionA_Desc = s11_OptionA_Desc;
		this.s12_OptionB = s12_OptionB;
		this.s13_OptionB_Desc = s13_OptionB_Desc;
		this.s14_OptionC = s14_OptionC;
		this.s15_OptionC_Desc = s15_OptionC_Desc;
		this.s16_OptionD = s16_OptionD;
		this.s17_OptionD_Desc = s17_OptionD_Desc;
		this.s18_CorrectOption = s18_CorrectOption;
		this.s19_Analysis = s19_Analysis;
		this.s20_OptionE = s20_OptionE;
		this.s21_OptionE_Desc = s21_OptionE_Desc;
		this.s22_Note = s22_Note;
		this.s23_OptionX = s23_OptionX;
		this.s24_OptionX_Desc = s24_OptionX_Desc;
	}

	/**
	 * Getters and setters are listed in lexical name order (s10 through s19 before s1, s20 after
	 * it), not by field number, so find accessors by name rather than by position.
	 */
	public String getS10_OptionA() {
		return s10_OptionA;
	}

	public String getS11_OptionA_Desc() {
		return s11_OptionA_Desc;
	}

	public String getS12_OptionB() {
		return s12_OptionB;
	}

	public String getS13_OptionB_Desc() {
		return s13_OptionB_Desc;
	}

	public String getS14_OptionC() {
		return s14_OptionC;
	}

	public String getS15_OptionC_Desc() {
		return s15_OptionC_Desc;
	}

	public String getS16_OptionD() {
		return s16_OptionD;
	}

	public String getS17_OptionD_Desc() {
		return s17_OptionD_Desc;
	}

	public String getS18_CorrectOption() {
		return s18_CorrectOption;
	}

	public String getS19_Analysis() {
		return s19_Analysis;
	}

	public int getS1_Id() {
		return s1_Id;
	}

	public String getS20_OptionE() {
		return s20_OptionE;
	}

	public String getS21_OptionE_Desc() {
		return s21_OptionE_Desc;
	}

	public String getS22_Note() {
		return s22_Note;
	}

	public String getS23_OptionX() {
		return s23_OptionX;
	}

	public String getS24_OptionX_Desc() {
		return s24_OptionX_Desc;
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

	public int getS6_SectionNum() {
		return s6_SectionNum;
	}

	public int getS7_QuestionNum() {
		return s7_QuestionNum;
	}

	public String getS8_QuestionTypeCode() {
		return s8_QuestionTypeCode;
	}

	public String getS9_Question() {
		return s9_Question;
	}
	
	/**
	 * Empty means either scope code equals ""; all other fields are ignored, so a question with
	 * exam "E1", sub exam "S1" and no text is not empty, and a null scope code also yields false.
	 */
	public boolean isEmpty(){
		
		return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode))? true:false;
	}
	
	public void setS10_OptionA(String s10_OptionA) {
		this.s10_OptionA = s10_OptionA;
	}

	public void setS11_OptionA_Desc(String s11_OptionA_Desc) {
		this.s11_OptionA_Desc = s11_OptionA_Desc;
	}

	public void setS12_OptionB(String s12_OptionB) {
		this.s12_OptionB = s12_OptionB;
	}

	public void setS13_OptionB_Desc(String s13_OptionB_Desc) {
		this.s13_OptionB_Desc = s13_OptionB_Desc;
	}

	public void setS14_OptionC(String s14_OptionC) {
		this.s14_OptionC = s14_OptionC;
	}

	public void setS15_OptionC_Desc(String s15_OptionC_Desc) {
		this.s15_OptionC_Desc = s15_OptionC_Desc;
	}

	public void setS16_OptionD(String s16_OptionD) {
		this.s16_OptionD = s16_OptionD;
	}

	public void setS17_OptionD_Desc(String s17_OptionD_Desc) {
		this.s17_OptionD_Desc = s17_OptionD_Desc;
	}

	public void setS18_CorrectOption(String s18_CorrectOption) {
		this.s18_CorrectOption = s18_CorrectOption;
	}

	public void setS19_Analysis(String s19_Analysis) {
		this.s19_Analysis = s19_Analysis;
	}

	public void setS1_Id(int s1_Id) {
		this.s1_Id = s1_Id;
	}

	public void setS20_OptionE(String s20_OptionE) {
		this.s20_OptionE = s20_OptionE;
	}

	public void setS21_OptionE_Desc(String s21_OptionE_Desc) {
		this.s21_OptionE_Desc = s21_OptionE_Desc;
	}

	public void setS22_Note(String s22_Note) {
		this.s22_Note = s22_Note;
	}

	public void setS23_OptionX(String s23_OptionX) {
		this.s23_OptionX = s23_OptionX;
	}

	public void setS24_OptionX_Desc(String s24_OptionX_Desc) {
		this.s24_OptionX_Desc = s24_OptionX_Desc;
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

	public void setS6_SectionNum(int s6_SectionNum) {
		this.s6_SectionNum = s6_SectionNum;
	}

	public void setS7_QuestionNum(int s7_QuestionNum) {
		this.s7_QuestionNum = s7_QuestionNum;
	}

	public void setS8_QuestionTypeCode(String s8_QuestionTypeCode) {
		this.s8_QuestionTypeCode = s8_QuestionTypeCode;
	}

	public void setS9_Question(String s9_Question) {
		this.s9_Question = s9_Question;
	}
	
	/**
	 * Builds a single line with the text fields in single quotes and the three int fields
	 * unquoted; a default instance starts QuestionModel{s1_Id=0, s2_ExamCode='', and quotes or
	 * line breaks inside field text are copied unchanged.
	 */
	@Override
	public String toString(){
		return "QuestionModel{" +
				"s1_Id=" + s1_Id +
				", s2_ExamCode='" + s2_ExamCode + '\'' +
				", s3_SubExamCode='" + s3_SubExamCode + '\'' +
				", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
				", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
				", s6_SectionNum=" + s6_SectionNum +
				", s7_QuestionNum=" + s7_QuestionNum +
				", s8_QuestionTypeCode='" + s8_QuestionTypeCode + '\'' +
				", s9_Question='" + s9_Question + '\'' +
				", s10_OptionA='" + s10_OptionA + '\'' +
				", s11_OptionA_Desc='" + s11_OptionA_Desc + '\'' +
				", s12_OptionB='" + s12_OptionB + '\'' +
				", s13_OptionB_Desc='" + s13_OptionB_Desc + '\'' +
				", s14_OptionC='" + s14_OptionC + '\'' +
				", s15_OptionC_Desc='" + s15_OptionC_Desc + '\'' +
				", s16_OptionD='" + s16_OptionD + '\'' +
				", s17_OptionD_Desc='" + s17_OptionD_Desc + '\'' +
				", s18_CorrectOption='" + s18_CorrectOption + '\'' +
				", s19_Analysis='" + s19_Analysis + '\'' +
				", s20_OptionE='" + s20_OptionE + '\'' +
				", s21_OptionE_Desc='" + s21_OptionE_Desc + '\'' +
				", s22_Note='" + s22_Note + '\'' +
				", s23_OptionX='" + s23_OptionX + '\'' +
				", s24_OptionX_Desc='" + s24_OptionX_Desc + '\'' +
				'}';
	}
	
}
