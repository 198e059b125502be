/*
 * Tests the resend limit of APBaseHttpAnsImp.requestAgain through its observer and the APPay log
 * lines that count tallies.
 */
package com.pay.http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class APBaseHttpAnsImpTest {
	private final List<String> calls = new ArrayList<String>();
	private final APBaseHttpAnsImp ans = new APBaseHttpAnsImp(null, new IAPHttpAnsObserver() {
		public void onError(APBaseHttpAns a) { calls.add("error " + a.getResultCode()); }
		public void onFinish(APBaseHttpAns a) { calls.add("finish"); }
		public void onStop(APBaseHttpAns a) { }
	}, null, null);

	/**
	 * Counts entries logged under APPay whose message equals msg exactly.
	 */
	static int count(String msg) {
		int n = 0;
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("APPay"))
			if (i.msg.equals(msg))
				n++;
		return n;
	}

	@Test
	public void requestAgainResendsFourTimesThenErrors() {
		ans.onFinishAns(new byte[0], new APBaseHttpReq());
		for (int i = 0; i < 4; i++)
			ans.requestAgain();
		assertEquals(Arrays.asList("finish"), calls);
		assertEquals(4, count("APBaseHttpReq.requestAgain()"));
		ans.requestAgain();
		assertEquals(Arrays.asList("finish", "error -1"), calls);
		assertEquals(4, count("APBaseHttpReq.requestAgain()"));
		assertEquals(5, count("APBaseHttpAns.reRegister()"));
	}

	@Test
	public void requestAgainBeforeAnswerErrorsAtOnce() {
		ans.requestAgain();
		assertEquals(Arrays.asList("error -1"), calls);
		assertEquals(0, count("APBaseHttpReq.requestAgain()"));
		assertEquals(1, count("APBaseHttpAns.reRegister()"));
	}
}
