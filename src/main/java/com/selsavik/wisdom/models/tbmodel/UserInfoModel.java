/*
 * Holds one user account: an id, user code, phone, name, password, email and register and login
 * timestamps. Both timestamps are filled at creation unless the full constructor or the setters
 * replace them, the other fields start at 0 or "", and isEmpty depends on the user code alone.
 */
package com.selsavik.wisdom.models.tbmodel;

import app.util.DateUtil;

/**
 * USER INFO
 */
public class UserInfoModel {

	public int s1_Id = 0;
	/**
	 * isEmpty tests only this field, so an instance with phone, name and email set but s2_UserCode
	 * "" still counts as empty.
	 */
	public String s2_UserCode = "";
	public String s3_Phone = "";
	public String s4_UserName = "";
	/**
	 * Stored and returned exactly as assigned; the class applies no transformation, and toString
	 * includes it in its output like every other field.
	 */
	public String s5_Password = "";
	public String s6_Email = "";
	/**
	 * Both dates come from DateUtil.currentDateTime() at construction, so a fresh instance has them
	 * equal. The full constructor replaces both with its arguments.
	 */
	public String s7_RegisterDate = DateUtil.currentDateTime();
	public String s8_LoginDate = DateUtil.currentDateTime();
	
	public UserInfoModel(){
	}

	/**
	 * Assigns all eight arguments as given, in field order; a null s2_UserCode makes isEmpty
	 * return false because "".equals(null) is false.
	 */
	public UserInfoModel(int s1_Id, String s2_UserCode, String s3_Phone,
			String s4_UserName, String s5_Password, String s6_Email,
			String s7_RegisterDate, String s8_LoginDate) {
		super();
		this.s1_Id = s1_Id;
		this.s2_UserCode = s2_UserCode;
		this.s3_Phone = s3_Phone;
		this.s4_UserName = s4_UserName;
		this.s5_Password = s5_Password;
		this.s6_Email = s6_Email;
		this.s7_RegisterDate = s7_RegisterDate;
		this.s8_LoginDate = s8_LoginDate;
	}

	public int getS1_Id() {
		return s1_Id;
	}

	public String getS2_UserCode() {
		return s2_UserCode;
	}

	public String getS3_Phone() {
		return s3_Phone;
	}

	public String getS4_UserName() {
		return s4_UserName;
	}

	public String getS5_Password() {
		return s5_Password;
	}

	public String getS6_Email() {
		return s6_Email;
	}

	public String getS7_RegisterDate() {
		return s7_RegisterDate;
	}

	public String getS8_LoginDate() {
		return s8_LoginDate;
	}
	
	/**
	 * Example: a default instance has s2_UserCode "" and returns true; after setS2_UserCode("u1")
	 * it returns false.
	 */
	public boolean isEmpty(){
		
		return ("".equals(s2_UserCode))? true:false;
	}

	public void setS1_Id(int s1_Id) {
		this.s1_Id = s1_Id;
	}

	public void setS2_UserCode(String s2_UserCode) {
		this.s2_UserCode = s2_UserCode;
	}

	public void setS3_Phone(String s3_Phone) {
		this.s3_Phone = s3_Phone;
	}

	public void setS4_UserName(String s4_UserName) {
		this.s4_UserName = s4_UserName;
	}

	public void setS5_Password(String s5_Password) {
		this.s5_Password = s5_Password;
	}

	public void setS6_Email(String s6_Email) {
		this.s6_Email = s6_Email;
	}

	public void setS7_RegisterDate(String s7_RegisterDate) {
		this.s7_RegisterDate = s7_RegisterDate;
	}

	public void setS8_LoginDate(String s8_LoginDate) {
		this.s8_LoginDate = s8_LoginDate;
	}
	
	@Override
	public String toString(){
		return "UserInfoModel{" +
				"s1_Id=" + s1_Id +
				", s2_UserCode='" + s2_UserCode + '\'' +
				", s3_Phone='" + s3_Phone + '\'' +
				", s4_UserName='" + s4_UserName + '\'' +
				", s5_Password='" + s5_Password + '\'' +
				", s6_Email='" + s6_Email + '\'' +
				", s7_RegisterDate='" + s7_RegisterDate + '\'' +
				", s8_LoginDate='" + s8_LoginDate + '\'' +
				'}';
	}
}
