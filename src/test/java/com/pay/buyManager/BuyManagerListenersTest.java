/*
 * Robolectric tests of the pay callbacks and dialog listeners. Each test drives a listener or
 * answer object directly, then checks the calls list filled by the rec and obs stubs, the toasts,
 * the data reports and the lines GameHost.logs returns for the APPay tag. setUp resets shared
 * singletons because they keep state between tests. It also installs a showing Dialog as the
 * shared wait dialog, so a test can tell which callbacks dismiss it.
 */
package com.pay.buyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.AndroidPay;
import com.tencent.npGameStudio.general.gold.GameHost;
import com.pay.http.APBaseHttpAns;
import com.pay.http.APBaseHttpReq;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetTokenAns;
import com.pay.network.modle.APQueryMcardStatusAns;
import com.pay.network.modle.APSaveAns;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APDialogActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.saveAccount.APSaveAccountListNumActivity;

@RunWith(RobolectricTestRunner.class)
public class BuyManagerListenersTest {
	private static final int BACK = KeyEvent.KEYCODE_BACK;
	/**
	 * Filled in call order by rec and obs, so assertions compare the exact sequence.
	 */
	private final List<Object> calls = new ArrayList<Object>();
	private final APBaseHttpReq req = new APBaseHttpReq();
	private APDialogActivity act;
	private APSaveManager save;
	private APPayManager pay;
	private Dialog dialog;

	/**
	 * Each callback records its name with the arguments run together, so needMb(1, "a", "b",
	 * false) records "needMb 1abfalse".
	 */
	private final IAPPayCallBack rec = new IAPPayCallBack() {
		public void MbCheck(boolean b, String s) { calls.add("MbCheck " + b + " " + s); }
		public void needMb(int a, String p, String m, boolean r) { calls.add("needMb " + a + p + m + r); }
		public void needPhonePwd() { calls.add("needPhonePwd"); }
		public void needVerifyCode(boolean b, String c, String n, String u) { calls.add("needVerifyCode " + b + c + n + u); }
		public void onSaveFail(APBaseHttpAns a, String r) { calls.add("onSaveFail " + r); }
		public void onSaveSucc(APBaseHttpAns a, String r) { calls.add("onSaveSucc " + r); }
	};

	/**
	 * onStop records nothing, so a stop never appears in calls.
	 */
	private final IAPHttpAnsObserver obs = new IAPHttpAnsObserver() {
		public void onError(APBaseHttpAns a) { calls.add("error"); }
		public void onFinish(APBaseHttpAns a) { calls.add("finish"); }
		public void onStop(APBaseHttpAns a) { }
	};

	@Before
	public void setUp() {
		// The report list, save type, pay express, channel flag and activity stack outlive a test;
		// resetting them keeps one test's state out of the next.
		APDataReportManager.getInstance().reports.clear();
		APDataInterface.singleton().saveType = 0;
		APDataInterface.singleton().payExpress = "";
		AndroidPay.singleton().validPayChannelAndMarket = false;
		APUICommonMethod.activityStack.clear();
		act = Robolectric.buildActivity(APDialogActivity.class).setup().get();
		save = new APSaveManager(act);
		// 7 becomes the second item of every data report the save listeners make in these tests.
		save.reportSaveType = 7;
		pay = new APPayManager(act, "qdqb");
		dialog = new Dialog(act);
		dialog.show();
		// The same showing dialog is the wait dialog, so asserting it is hidden shows that a
		// callback dismissed the wait dialog.
		APUICommonMethod.waitDialog = dialog;
	}

	static List<Object> r(Object... a) {
		return Arrays.asList(a);
	}

	/**
	 * The expected values show each line naming the pay method reached and its arguments, so these
	 * lines act as a trace of the flow.
	 */
	static List<String> logs() {
		return GameHost.logs("APPay");
	}

	static KeyEvent key(int action, int code) {
		return new KeyEvent(action, code);
	}

	/**
	 * Shows the dialog again first, so every listener passed in is checked to dismiss it, whatever
	 * an earlier step left.
	 */
	private void click(DialogInterface.OnClickListener l) {
		dialog.show();
		l.onClick(dialog, 0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void saveFlowCallbacks() {
		String busy = "系统繁忙,请稍后再试(100-100-200)";
		pay.saveType = 2;
		pay.payCallBack = rec;
		GetTokenCallback token = new GetTokenCallback(pay);
		token.onGetTokenSucc("ch");
		// A token success leaves the wait dialog up and logs doSave with the manager's save type.
		// The failure dismisses it and toasts its message. onLoginValid dismisses it too and logs
		// loginErrorProgress(4).
		assertTrue(dialog.isShowing());
		token.onGetTokenFail("busy");
		assertFalse(dialog.isShowing());
		assertEquals("busy", ShadowToast.getTextOfLatestToast());
		dialog.show();
		token.onLoginValid();
		assertFalse(dialog.isShowing());

		// A save answer reaches handleSaveAns; a fresh key re-sends it, a failed one shows "busy".
		dialog.show();
		APSaveAns saveAns = new APSaveAns(null, new SaveHttpObserver(save), null, null);
		saveAns.onFinishAns(new byte[0], req);
		assertFalse(dialog.isShowing());
		SaveKeyCallback saveKey = new SaveKeyCallback(save, saveAns);
		// The key cancels add no log line. Each key success logs a re-register and a resend of the
		// request.
		saveKey.onGetKeyCancel();
		saveKey.onGetKeySucc("k");
		saveKey.onGetKeyFail(1, "x");
		assertEquals(busy, ShadowToast.getTextOfLatestToast());
		APGetTokenAns tokenAns = new APGetTokenAns(null, obs, null, null);
		tokenAns.onFinishAns(new byte[0], req);
		TokenKeyCallback tokenKey = new TokenKeyCallback(new APGetTokenManager(act), tokenAns);
		tokenKey.onGetKeyCancel();
		tokenKey.onGetKeySucc("k");
		tokenKey.onGetKeyFail(1, "x");
		// Three toasts in all: the token failure and one for each of the two key failures.
		assertEquals(3, ShadowToast.shownToastCount());

		// A failed save goes to the forwarder and the toast; pay express set, so the error callback too.
		SaveCallbackForwarder fwd = new SaveCallbackForwarder(pay);
		save.saveCallBack = fwd;
		APDataInterface.singleton().payExpress = "x";
		saveAns.onError(req, 3, "down");
		assertEquals("down", ShadowToast.getTextOfLatestToast());
		dialog.show();
		// A stop on the save observer also dismisses the wait dialog.
		new SaveHttpObserver(save).onStop(saveAns);
		assertFalse(dialog.isShowing());
		fwd.MbCheck(true, "t");
		fwd.needMb(1, "a", "b", false);
		fwd.needPhonePwd();
		fwd.onSaveSucc(saveAns, "id");
		fwd.onTenpaySucc("o", "1");
		fwd.onLoginValid();
		// calls begins with finish because tokenAns handed its answer to obs. onTenpaySucc and
		// onLoginValid add nothing here; the forwarder's onLoginValid shows in the log as
		// loginErrorProgress(4) instead.
		assertEquals(r("finish", "onSaveFail down", "MbCheck true t", "needMb 1abfalse", "needPhonePwd", "onSaveSucc id"), calls);

		APPayBase base = new APPayBase(act);
		// relogin_from 5 resumes doSave with the base's own save type, which appears below as
		// doSave(3).
		base.relogin_from = 5;
		base.saveType = 3;
		// The login failure leaves no log line.
		new ReloginCallback(base).onLoginFail();
		new ReloginCallback(base).onLoginSucc("id", "tk");
		dialog.show();
		// Result code 0 passes the status "2" to handleMcardStatus and dismisses the wait dialog.
		new APQueryMcardStatusAns(new McardStatusCallback(base), 0, "2").onFinishAns(new byte[0], req);
		assertFalse(dialog.isShowing());
		// In order: token success, login valid, the save answer, the two key successes each
		// re-registering and resending, the failed save's error callback, the forwarder's login
		// valid, the relogin, and the card status.
		assertEquals(r("APPayManager.doSave(2)", "APPayManager.loginErrorProgress(4)",
				"APSaveManager.handleSaveAns(" + save + ", 0, " + saveAns + ")",
				"APBaseHttpAns.reRegister()", "APBaseHttpReq.requestAgain()",
				"APBaseHttpAns.reRegister()", "APBaseHttpReq.requestAgain()",
				"APCommMethod.payErrorCallBack(-1, )", "APPayManager.loginErrorProgress(4)",
				"APPayBase.doSave(3)", "APPayBase.handleMcardStatus(" + base + ", 2)"), logs());
	}

	@Test
	public void saveDialogs() {
		// The cancel listener adds no report. The not-enough pair for code 2 adds the first two
		// reports, sure and then keyback.
		click(new CancelDialogListener(save));
		click(new NotEnoughDialogClickListener(save, 2));
		// The key listener returns false even when it acts, so the back key is not marked
		// consumed.
		assertFalse(new NotEnoughDialogKeyListener(save, 2).onKey(dialog, BACK, key(KeyEvent.ACTION_UP, BACK)));
		APDataInterface.singleton().setSaveType(1);
		// With save type 1, the protalgetway click continues to the portal gateway, as the log
		// shows.
		click(new ProtocolDialogClickListener(save, "protalgetway"));
		AndroidPay.singleton().validPayChannelAndMarket = true;
		// top is the newest activity. With the channel flag on, the error listener's back key up
		// finishes it and sends error -1, while act keeps running.
		APDialogActivity top = Robolectric.buildActivity(APDialogActivity.class).setup().get();
		assertFalse(new ProtocolDialogKeyListener(save, "error").onKey(dialog, BACK, key(KeyEvent.ACTION_UP, BACK)));
		assertTrue(top.isFinishing());
		assertFalse(act.isFinishing());
		// Code 5 finishes act, sets save type 3 and opens the save account list.
		new SaveAccountDialogClickListener(save, 5).onClick(dialog, 0);
		assertTrue(act.isFinishing());
		assertEquals(3, APDataInterface.singleton().getSaveType());
		assertEquals(APSaveAccountListNumActivity.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertEquals(r(r("sdk.notenough.sure", 7, null, "2", null), r("sdk.notenough.keyback", 7, null, "2", null),
				r("sdk.notenough.sure", 7, null, "5", null), r("sdk.notenough.sure", 7, null, "11", null)),
				APDataReportManager.getInstance().reports);
		assertEquals(r("APSaveManager.continueToPortalGateway(" + save + ")", "APCommMethod.payErrorCallBack(-1, )"), logs());
	}

	@Test
	public void notEnoughReportsCodeFourAsSixteenAndKeyActsOnBackUpOnly() {
		// Both listeners report code 4 as "16". The key listener reports only on back key up: back
		// down and menu up add nothing.
		click(new NotEnoughDialogClickListener(save, 4));
		NotEnoughDialogKeyListener keys = new NotEnoughDialogKeyListener(save, 4);
		assertFalse(keys.onKey(dialog, BACK, key(KeyEvent.ACTION_DOWN, BACK)));
		assertFalse(keys.onKey(dialog, KeyEvent.KEYCODE_MENU, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		assertFalse(keys.onKey(dialog, BACK, key(KeyEvent.ACTION_UP, BACK)));
		assertEquals(r(r("sdk.notenough.sure", 7, null, "16", null), r("sdk.notenough.keyback", 7, null, "16", null)),
				APDataReportManager.getInstance().reports);
	}

	@Test
	public void protocolActsOnlyForSaveTypeOneOrValidChannelAndClickAlwaysCancels() {
		ProtocolDialogKeyListener getway = new ProtocolDialogKeyListener(save, "protalgetway");
		ProtocolDialogKeyListener error = new ProtocolDialogKeyListener(save, "error");
		// Every protocol click dismisses the dialog. While save type is 0 and the channel flag is
		// off, neither key listener logs.
		click(new ProtocolDialogClickListener(save, "protalgetway"));
		click(new ProtocolDialogClickListener(save, "error"));
		click(new ProtocolDialogClickListener(save, "other"));
		assertFalse(getway.onKey(dialog, BACK, key(KeyEvent.ACTION_UP, BACK)));
		assertFalse(error.onKey(dialog, BACK, key(KeyEvent.ACTION_UP, BACK)));
		APDataInterface.singleton().setSaveType(1);
		AndroidPay.singleton().validPayChannelAndMarket = true;
		// Even with both set, back key down and a menu key do nothing. Only back key up on
		// protalgetway continues to the gateway.
		assertFalse(getway.onKey(dialog, BACK, key(KeyEvent.ACTION_DOWN, BACK)));
		assertFalse(error.onKey(dialog, KeyEvent.KEYCODE_MENU, key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		assertTrue(logs().isEmpty());
		assertFalse(act.isFinishing());
		assertFalse(getway.onKey(dialog, BACK, key(KeyEvent.ACTION_UP, BACK)));
		// Once the flag is set, the error click finishes act and sends error -1.
		click(new ProtocolDialogClickListener(save, "error"));
		assertTrue(act.isFinishing());
		assertEquals(r("APSaveManager.continueToPortalGateway(" + save + ")", "APCommMethod.payErrorCallBack(-1, )"), logs());
	}

	@Test
	public void reloginResumesOnlyTheStepNamedByReloginFrom() {
		APPayBase base = new APPayBase(act);
		base.saveType = 2;
		// The key callback object is logged by the key steps, so its identity appears in the
		// expected lines.
		base.getKeyCallBack = new SaveKeyCallback(save, null);
		// 5 (doSave) is taken in saveFlowCallbacks.
		for (int from : new int[] { 0, 1, 2, 3, 4, 6 }) {
			base.relogin_from = from;
			new ReloginCallback(base).onLoginSucc("id", "tk");
		}
		// The six values give these four lines in loop order: buy info, the secret key, the crypto
		// key, then token-and-save with the base's save type 2.
		assertEquals(r("APPayBase.buyInfo()", "APGetKeyManager.getSecretyKey(" + base.getKeyCallBack + ")",
				"APGetKeyManager.getCryptoKey(" + base.getKeyCallBack + ")", "APPayBase.getTokenAndSave(2)"), logs());
	}

	@Test
	public void mcardStatusErrorReportsEmptyAndFailedQueryMinusOne() {
		APPayBase base = new APPayBase(act);
		// An error answer passes an empty status to handleMcardStatus and dismisses the wait
		// dialog.
		new APQueryMcardStatusAns(new McardStatusCallback(base), 0, "2").onError(req, -1, "");
		assertFalse(dialog.isShowing());
		// A finished answer with result code 5 passes "-1" in place of its status "2".
		new APQueryMcardStatusAns(new McardStatusCallback(base), 5, "2").onFinishAns(new byte[0], req);
		assertEquals(r("APPayBase.handleMcardStatus(" + base + ", )", "APPayBase.handleMcardStatus(" + base + ", -1)"), logs());
	}

	@Test
	public void forwarderDropsAllWithoutPayCallBackAndAddsChannelToVerifyCode() {
		// With no payCallBack every call is dropped, even onLoginValid, which logs
		// loginErrorProgress(4) once a callback is set.
		SaveCallbackForwarder fwd = new SaveCallbackForwarder(pay);
		fwd.MbCheck(true, "t");
		fwd.needMb(1, "a", "b", true);
		fwd.needPhonePwd();
		fwd.needVerifyCode(true, "10", "u");
		fwd.onLoginValid();
		fwd.onSaveFail(null, "f");
		fwd.onSaveSucc(null, "s");
		assertTrue(logs().isEmpty());
		pay.payCallBack = rec;
		// needVerifyCode inserts the manager's channel "qdqb" after the flag, giving
		// "needVerifyCode trueqdqb10u".
		fwd.needVerifyCode(true, "10", "u");
		assertEquals(r("needVerifyCode trueqdqb10u"), calls);
	}
}
