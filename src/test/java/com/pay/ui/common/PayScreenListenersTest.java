/*
 * Robolectric tests of the click, focus and cancel listeners on the pay dialog, phone-card success
 * and phone-bill success screens. Each test starts activities with start, fires a listener with a
 * null view, then checks finishing, the next started activity, the shared report list and the
 * APPay log. setUp resets the APDataInterface, AndroidPay, activity-stack and isFromReco state
 * because it carries over from one test to the next.
 */
package com.pay.ui.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.text.ClipboardManager;
import android.view.View;

import com.pay.AndroidPay;
import com.tencent.npGameStudio.general.gold.GameHost;
import com.pay.http.APBaseHttpReq;
import com.pay.network.modle.APQueryMcardStatusAns;
import com.pay.network.modle.APhfPayAns;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.channel.APMCardPayActivity;
import com.pay.ui.saveAccount.APSaveAccountListNumActivity;

@RunWith(RobolectricTestRunner.class)
public class PayScreenListenersTest {
	private final APDataInterface data = APDataInterface.singleton();
	/**
	 * This is the manager's own list, so clearing it in setUp clears the manager's record.
	 */
	private final List<List<Object>> reports = APDataReportManager.getInstance().reports;

	@Before
	public void setUp() {
		reports.clear();
		data.saveType = 0;
		data.isAmtChange = false;
		data.telOrderID = "T1";
		AndroidPay.singleton().validPayChannelAndMarket = false;
		AndroidPay.singleton().isUILaunched = false;
		APUICommonMethod.activityStack.clear();
		APDialogActivity.isFromReco = false;
	}

	static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/**
	 * saveType is set after setup, so onCreate runs with the default value.
	 */
	static APDialogActivity dialog(int saveType) {
		APDialogActivity a = start(APDialogActivity.class);
		a.saveType = saveType;
		return a;
	}

	/**
	 * Throws NullPointerException when the activity started nothing, so a call also checks that a
	 * start happened.
	 */
	static String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	static List<Object> r(Object... a) {
		return Arrays.asList(a);
	}

	static List<String> logs() {
		return GameHost.logs("APPay");
	}

	@Test
	public void payDialogButtons() {
		APDialogActivity a = dialog(1);
		// AccountQDQB sets the shared save type to 2, finishes the dialog and opens the save
		// account list.
		new AccountSaveClickListener(a, "AccountQDQB").onClick(null);
		assertEquals(2, data.getSaveType());
		assertTrue(a.isFinishing());
		assertEquals(APSaveAccountListNumActivity.class.getName(), next(a));
		a = dialog(1);
		// With isFromReco set, cancel finishes the dialog and opens the channel screen.
		APDialogActivity.isFromReco = true;
		new CancelRecoClickListener(a, "other").onClick(null);
		assertTrue(a.isFinishing());
		assertEquals(APChannelActivity.class.getName(), next(a));
		a = dialog(1);
		new CancelReportClickListener(a).onClick(null);
		assertTrue(a.isFinishing());
		a = dialog(1);
		// Confirm stores the number, switches the activity to save type 2, and launches the phone
		// save with channel, type and number.
		new ConfirmSaveClickListener(a, "138", "qdqb", "hf").onClick(null);
		assertEquals("138", data.saveNumber);
		assertEquals(2, a.saveType);
		// Dismiss, exit and finish each finish their dialog.
		for (int i = 0; i < 3; i++) {
			a = dialog(1);
			View.OnClickListener l = i == 0 ? new DismissClickListener(a)
					: i == 1 ? new ExitClickListener(a) : new FinishClickListener(a);
			l.onClick(null);
			assertTrue(a.isFinishing());
		}
		a = dialog(2);
		// Each report's second item follows the dialog's save type, so the last report, with 2,
		// comes from this save-type-2 dialog.
		a.errorType = "QCard_error";
		new PayResultClickListener(a).onClick(null);
		assertTrue(a.isFinishing());
		// The changeSave log line sits between the phone save and the timeout in the expected log.
		// The timeout click sends error -1 with its message and code 2001.
		data.setSaveType(1);
		a = dialog(1);
		new SaveTypeFinishListener(a).onClick(null);
		assertTrue(a.isFinishing());
		a = dialog(1);
		new TimeoutClickListener(a).onClick(null);
		assertTrue(a.isFinishing());
		assertEquals(r(r("sdk.notenough.sure", 1, null, "0", null), r("sdk.notenough.cancel", 1, null, "11", null),
				r("sdk.notenough.cancel", 1, null, "16", null), r("sdk.notenough.sure", 1, null, "16", null),
				r("sdk.notenough.sure", 2, null, "15", null)), reports);
		assertEquals(r("APDialogActivity.launchPhoneSave(qdqb, hf, 138, null)", "APDialogActivity.changeSave()",
				"APCommMethod.payErrorCallBack(-1, 网络请求超时,请返回重试\n2001)"), logs());
	}

	@Test
	public void phoneCardSuccessScreen() {
		// Save type 4 is the second item of every telsucc report below.
		data.setSaveType(4);
		data.isAmtChange = true;
		APMcardSuccessActivity m = start(APMcardSuccessActivity.class);
		new CallPhoneClickListener(m).onClick(null);
		new CopyOrderClickListener(m).onClick(null);
		// Copy puts the order ID from setUp on the clipboard and toasts.
		assertEquals("T1", ((ClipboardManager) m.getSystemService("clipboard")).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		// Search shows the wait dialog and queries with the order ID and statusObserver. An answer
		// with code 0 hides the dialog and stores the status "3".
		new McardSearchClickListener(m).onClick(null);
		assertTrue(m.waitDialog.isShowing());
		new APQueryMcardStatusAns(m.statusObserver, 0, "3").onFinishAns(new byte[0], new APBaseHttpReq());
		assertFalse(m.waitDialog.isShowing());
		assertEquals("3", m.mcardStatus);
		// Continue finishes the screen and opens the card pay activity. Back, on a second screen,
		// finishes it and logs closePay. Calling the phone logs but adds no report.
		new McardContinueClickListener(m).onClick(null);
		assertTrue(m.isFinishing());
		assertEquals(APMCardPayActivity.class.getName(), next(m));
		APMcardSuccessActivity back = start(APMcardSuccessActivity.class);
		new McardBackClickListener(back).onClick(null);
		assertTrue(back.isFinishing());
		APHFPaySuccessActivity hf = start(APHFPaySuccessActivity.class);
		// The phone-bill answer stores the status "1" and leaves message 0 on the screen's
		// handler.
		new APhfPayAns(new HfPayResultObserver(hf), "1").onFinishAns(new byte[0], new APBaseHttpReq());
		assertEquals("1", hf.hfStatus);
		assertTrue(hf.handler.hasMessages(0));
		assertEquals(r(r("sdk.telsucc.copy", 4), r("sdk.telsucc.search", 4), r("sdk.telsucc.continue", 4),
				r("sdk.telsucc.back", 4)), reports);
		assertEquals(r("APMcardSuccessActivity.callPhone()",
				"APNetworkManager.queryMcardStatus(T1, " + m.statusObserver + ")",
				"APMcardSuccessActivity.showMcardStatus(3)", "APMcardSuccessActivity.closePay()"), logs());
	}

	@Test
	public void failedOrStoppedCardQueryClosesTheWaitDialog() {
		APMcardSuccessActivity m = start(APMcardSuccessActivity.class);
		new McardSearchClickListener(m).onClick(null);
		new APQueryMcardStatusAns(m.statusObserver, 0, null).onError(new APBaseHttpReq(), 1001, "timeout");
		assertFalse(m.waitDialog.isShowing());
		new McardSearchClickListener(m).onClick(null);
		m.statusObserver.onStop(null);
		assertFalse(m.waitDialog.isShowing());
	}

	@Test
	public void inputFieldAndProgress() {
		APEditText e = new APEditText(start(APDialogActivity.class));
		e.input.setText("123");
		// Clear empties the input, and focus sets and clears the field's selected state.
		new ClearTextClickListener(e).onClick(null);
		assertEquals("", e.input.getText().toString());
		FocusHighlightListener focus = new FocusHighlightListener(e);
		focus.onFocusChange(e.input, true);
		assertTrue(e.isSelected());
		focus.onFocusChange(e.input, false);
		assertFalse(e.isSelected());
		// Each cancel cancels the pending request. Error 2 is sent only for the cancel made while
		// isUILaunched is false.
		new ProgressCancelListener().onCancel(null);
		AndroidPay.singleton().isUILaunched = true;
		new ProgressCancelListener().onCancel(null);
		assertEquals(r("APNetworkManager.cancelPreRequest()", "APCommMethod.payErrorCallBack(2, )",
				"APNetworkManager.cancelPreRequest()"), logs());
		assertEquals(r("progressdialog onCancel"), GameHost.logs("APCommonMethod"));
	}

	@Test
	public void payResultCanPopForReloginAndForErrorInOneClick() {
		// Three dialogs are stacked in order. With needRelogin and the channel flag on, one click
		// finishes a and middle, logs the relogin and error -1, adds no report, and leaves below
		// running.
		APDialogActivity below = dialog(0), middle = dialog(0), a = dialog(0);
		a.errorType = "error";
		a.needRelogin = true;
		AndroidPay.singleton().validPayChannelAndMarket = true;
		new PayResultClickListener(a).onClick(null);
		assertTrue(a.isFinishing() && middle.isFinishing());
		assertFalse(below.isFinishing());
		assertEquals(r("APPayGameService.retLogin()", "APCommMethod.payErrorCallBack(-1, )"), logs());
		assertTrue(reports.isEmpty());
	}
}
