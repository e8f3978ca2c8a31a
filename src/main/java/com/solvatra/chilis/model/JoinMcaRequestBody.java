/*
 * Enrollment request body holding personal details, credentials, consent flags, an McaAddress, and
 * channel, terminal and store identifiers. Gson writes each field under its annotated key. The
 * class only stores what the setters are given, with no validation, formatting or derived values.
 * Callers must fill every field the server needs before sending.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

public class JoinMcaRequestBody {

	@SerializedName("firstName")
	private String firstName;
	
	@SerializedName("lastName")
	private String lastName;
	
	/**
	 * The field is emailAddress but the key is email. In the same way, dateOfBirth goes out as
	 * dob.
	 */
	@SerializedName("email")
	private String emailAddress;
	
	@SerializedName("phoneNumber")
	private String phoneNumber;
	
	/**
	 * Primitive flags default to false when never set, so the request sends false rather than
	 * leaving the key out.
	 */
	@SerializedName("over18")
	private boolean over18;
	
	@SerializedName("enrollmentDate")
	private String enrollmentDate;
	
	@SerializedName("pin")
	private String pin;
	
	@SerializedName("mobileOptIn")
	private boolean mobileOptIn;
	
	/**
	 * Integer state sent as given, 0 when unset. LoyaltyAccount carries a userState under the same
	 * key.
	 */
	@SerializedName("userState")
	private int userState;
	
	/**
	 * Password and pin are held as plain strings and serialized exactly as set.
	 */
	@SerializedName("password")
	private String password;
	
	/**
	 * Serialized as a nested JSON object under the address key.
	 */
	@SerializedName("address")
	private McaAddress address;
	
	@SerializedName("enrollmentChannel")
	private String enrollmentChannel;
	
	@SerializedName("channelID")
	private String channelID;
	
	@SerializedName("channelType")
	private String channelType;
	
	@SerializedName("terminalID")
	private String terminalID;
	
	@SerializedName("storeCode")
	private String storeCode;
	
	@SerializedName("storeGUID")
	private String storeGUID;
	
	@SerializedName("source")
	private String source;
	
	/**
	 * Dates here and in enrollmentDate are plain strings. Any format the server expects must be
	 * applied before calling the setter.
	 */
	@SerializedName("dob")
	private String dateOfBirth;

	public McaAddress getAddress() {
		return address;
	}
	public String getChannelID() {
		return channelID;
	}
	public String getChannelType() {
		return channelType;
	}
	public String getDateOfBirth() {
		return dateOfBirth;
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public String getEnrollmentChannel() {
		return enrollmentChannel;
	}
	public String getEnrollmentDate() {
		return enrollmentDate;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public String getPassword() {
		return password;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getPin() {
		return pin;
	}
	public String getSource() {
		return source;
	}
	public String getStoreCode() {
		return storeCode;
	}
	public String getStoreGUID() {
		return storeGUID;
	}
	public String getTerminalID() {
		return terminalID;
	}
	public int getUserState() {
		return userState;
	}
	
	public boolean isMobileOptIn() {
		return mobileOptIn;
	}
	public boolean isOver18() {
		return over18;
	}
	public void setAddress(McaAddress address) {
		this.address = address;
	}
	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public void setEnrollmentChannel(String enrollmentChannel) {
		this.enrollmentChannel = enrollmentChannel;
	}
	public void setEnrollmentDate(String enrollmentDate) {
		this.enrollmentDate = enrollmentDate;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setMobileOptIn(boolean mobileOptIn) {
		this.mobileOptIn = mobileOptIn;
	}
	public void setOver18(boolean over18) {
		this.over18 = over18;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
	public void setStoreGUID(String storeGUID) {
		this.storeGUID = storeGUID;
	}
	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}
	public void setUserState(int userState) {
		this.userState = userState;
	}
	
	
}
