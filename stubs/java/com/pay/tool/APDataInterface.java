/*
 * Stand-in for the payment library's pay data; the real library is not part of this project.
 */
package com.pay.tool;

public class APDataInterface {
	private static final APDataInterface instance = new APDataInterface();
	public int saveType = 0;
	public String saveNumber = "";
	public String payExpress = "";
	public String telOrderID = "";
	public boolean isAmtChange = false;

	public static APDataInterface singleton() {
		return instance;
	}

	public int getSaveType() {
		return saveType;
	}

	public void setSaveType(int saveType) {
		this.saveType = saveType;
	}

	public String getPayExpress() {
		return payExpress;
	}

	public void setSaveNumber(String saveNumber) {
		this.saveNumber = saveNumber;
	}

	public String getTelOrderID() {
		return telOrderID;
	}

	public boolean getIsAmtChange() {
		return isAmtChange;
	}
}
