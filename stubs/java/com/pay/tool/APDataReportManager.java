/*
 * Stand-in for the payment library's report manager; the real library is not part of this
 * project. Nothing is sent: each report is kept in reports with its arguments.
 */
package com.pay.tool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class APDataReportManager {
	private static final APDataReportManager instance = new APDataReportManager();
	public final List<List<Object>> reports = new ArrayList<List<Object>>();

	public static APDataReportManager getInstance() {
		return instance;
	}

	public void insertData(String name, int saveType, String data1, String data2, String data3) {
		reports.add(Arrays.<Object>asList(name, saveType, data1, data2, data3));
	}

	public void insertData(String name, int saveType) {
		reports.add(Arrays.<Object>asList(name, saveType));
	}
}
