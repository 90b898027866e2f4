/*
 * Plain record of one info item: public fields, a few getters, a setter for every field, and a
 * toString that lists them all. Strings start as "" and ints as 0, so a new object reports isEmpty
 * true until both exam codes are set. InfoAdapter reads s4_Title and s11_Date straight from the
 * fields.
 */
package com.selsavik.wisdom.models.tbmodel;

/**
 * 资讯 (Info)
 */
public class InfoModel {

	public int s1_Id = 0;
	public String s2_CellType = ""; // 单元格类型
	public String s3_Func = ""; // 功能代码
	public String s4_Title = ""; // 标题
	public String s5_Detail = ""; // 摘要
	public String s6_Content = ""; // 内容
	public String s7_Url = "";
	public String s8_Image1 = "";
	public String s9_Image2 = "";
	public String s10_Image3 = "";
	/**
	 * Kept as text; nothing here parses or checks its format.
	 */
	public String s11_Date = ""; // 日期
	public int s12_Visit = 0; // 访问次数
	/**
	 * This field and the next are separate from s2_CellType and s3_Func despite the shared
	 * prefixes, and isEmpty looks only at these two.
	 */
	public String s2_ExamCode = ""; // 考试类型
	public String s3_SubExamCode = ""; // 考试子类型

	public InfoModel(){
	}

	public String getS3_Func() {
		return s3_Func;
	}

	public String getS4_Title() {
		return s4_Title;
	}

	public String getS6_Content() {
		return s6_Content;
	}

	/**
	 * True only when exam code or sub exam code equals "". Null counts as not empty.
	 */
	public boolean isEmpty(){
		
		return ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode))? true:false;
	}

	/**
	 * Each setter stores its value as given, null included; no field is checked or trimmed.
	 */
	public void setS1_Id(int s1_Id) {
		this.s1_Id = s1_Id;
	}

	public void setS2_CellType(String s2_CellType) {
		this.s2_CellType = s2_CellType;
	}

	public void setS3_Func(String s3_Func) {
		this.s3_Func = s3_Func;
	}

	public void setS4_Title(String s4_Title) {
		this.s4_Title = s4_Title;
	}

	public void setS5_Detail(String s5_Detail) {
		this.s5_Detail = s5_Detail;
	}

	public void setS6_Content(String s6_Content) {
		this.s6_Content = s6_Content;
	}

	public void setS7_Url(String s7_Url) {
		this.s7_Url = s7_Url;
	}

	public void setS8_Image1(String s8_Image1) {
		this.s8_Image1 = s8_Image1;
	}

	public void setS9_Image2(String s9_Image2) {
		this.s9_Image2 = s9_Image2;
	}

	public void setS10_Image3(String s10_Image3) {
		this.s10_Image3 = s10_Image3;
	}

	public void setS11_Date(String s11_Date) {
		this.s11_Date = s11_Date;
	}

	public void setS12_Visit(int s12_Visit) {
		this.s12_Visit = s12_Visit;
	}

	public void setS2_ExamCode(String s2_ExamCode) {
		this.s2_ExamCode = s2_ExamCode;
	}

	public void setS3_SubExamCode(String s3_SubExamCode) {
		this.s3_SubExamCode = s3_SubExamCode;
	}

	@Override
	public String toString(){
		// s6_Content is included in full, so a long body makes a long log line.
		return "InfoModel{" +
				"s1_Id=" + s1_Id +
				", s2_CellType='" + s2_CellType + '\'' +
				", s3_Func='" + s3_Func + '\'' +
				", s4_Title='" + s4_Title + '\'' +
				", s5_Detail='" + s5_Detail + '\'' +
				", s6_Content='" + s6_Content + '\'' +
				", s7_Url='" + s7_Url + '\'' +
				", s8_Image1='" + s8_Image1 + '\'' +
				", s9_Image2='" + s9_Image2 + '\'' +
				", s10_Image3='" + s10_Image3 + '\'' +
				", s11_Date='" + s11_Date + '\'' +
				", s12_Visit=" + s12_Visit +
				", s2_ExamCode='" + s2_ExamCode + '\'' +
				", s3_SubExamCode='" + s3_SubExamCode + '\'' +
				'}';
	}
}
