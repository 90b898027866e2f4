/*
 * Holds one key/value setting scoped to an exam code and a sub exam code, as a mutable record
 * whose public fields can be read and written directly or through the getters and setters. A new
 * instance starts with id 0 and empty strings, and isEmpty reports whether either scope field is
 * blank.
 */
package com.selsavik.wisdom.models.tbmodel;

/**
 * Property
 */
public class PropertyModel {

	public int s1_Id = 0;
	public String s2_ExamCode = ""; // 考试类型
	public String s3_SubExamCode = ""; // 考试子类型
	public String s4_propKey = "";
	public String s5_propValue = "";

	public PropertyModel(){
	}

	/**
	 * Copies each argument as given, so passing null leaves that field null rather than empty.
	 */
	public PropertyModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode,
			String s4_propKey, String s5_propValue) {
		super();
		this.s1_Id = s1_Id;
		this.s2_ExamCode = s2_ExamCode;
		this.s3_SubExamCode = s3_SubExamCode;
		this.s4_propKey = s4_propKey;
		this.s5_propValue = s5_propValue;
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

	public String getS4_propKey() {
		return s4_propKey;
	}

	public String getS5_propValue() {
		return s5_propValue;
	}

	
	/**
	 * True when either scope code equals "", e.g. exam "A" with sub exam "" gives true; a null
	 * code does not count, since "".equals(null) is false.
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

	public void setS4_propKey(String s4_propKey) {
		this.s4_propKey = s4_propKey;
	}

	public void setS5_propValue(String s5_propValue) {
		this.s5_propValue = s5_propValue;
	}

	@Override
	public String toString() {
		return "PropertyModel{" +
				"s1_Id=" + s1_Id +
				", s2_ExamCode='" + s2_ExamCode + '\'' +
				", s3_SubExamCode='" + s3_SubExamCode + '\'' +
				", s4_propKey='" + s4_propKey + '\'' +
				", s5_propValue='" + s5_propValue + '\'' +
				'}';
	}
}
