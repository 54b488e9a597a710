package com.talredex.browse;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.base.MyActivity;
import com.talredex.base.MyApplication;
import com.talredex.dao.BaseDao;
import com.talredex.utils.PreferenceUtil;
import com.talredex.view.FirstShowActivity;
import com.talredex.view.LoginActivity;
import com.talredex.view.MainActivity;
import com.talredex.view.MerchantCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up to login to the four tabs; the login screen's own controls; back keys; an expired login. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTabsTest {

	@Test
	public void launcherSavesTheLocatedCityThenHandsOverToLogin() throws Exception {
		StandInServer.start();
		// the device stands near Jinan: the geocoder names the nearest seeded city
		System.setProperty("talredex.lat", "36.6");
		// Both properties are set before the splash is built, so its look-up can already see them
		// when setup() runs.
		System.setProperty("talredex.lng", "117.0");
		try {
			// Uses the intent that a launcher would send for the package, not a bare intent for
			// the class.
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage("com.talredex");
			FirstShowActivity splash = Robolectric.buildActivity(FirstShowActivity.class, launch).setup().get();
			assertNotNull(splash.findViewById(R.id.iv_splash));
			// The hand-over to login is not done by the time setup() returns. waitFor keeps
			// polling until the lambda yields a started intent, then returns that intent.
			Intent toLogin = TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity());
			assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
			assertTrue(splash.isFinishing());
			// The city is saved asynchronously and may land after the hand-over, so it is polled.
			// The city-code check only runs once the name is stored.
			TestSupport.waitFor(() -> "济南".equals(PreferenceUtil.LocationInfo.getCity(splash)));
			assertEquals("370100", PreferenceUtil.LocationInfo.getCityCode(splash));
		} finally {
			StandInServer.start();
		}
	}

	@Test
	public void loginOpensTheFourTabsAndIsRemembered() throws Exception {
		StandInServer.start();
		// Returns the server to its seeded state, so changes made by an earlier test (such as an
		// advertised newer version) do not leak into this login.
		StandInServer.reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// the server look-up (message 100) is done before the user logs in
		waitForServerLookUp(login);
		// Ticking the remember box before logging in is what makes the login store the name and
		// password. The savePassword flag and the second login screen below both depend on it.
		login.findViewById(R.id.imgCheck).performClick();
		((EditText) login.findViewById(R.id.edit_username)).setText("merchant");
		((EditText) login.findViewById(R.id.edit_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		Intent toMain = TestSupport.waitFor(() -> shadowOf(login).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		// A non-null static token shows that the token request was answered, not only that a
		// screen started.
		assertNotNull(MyActivity.token);
		assertTrue(MyApplication.mSharePre.getBoolean("savePassword", false));

		// Main is built from the exact intent that login started, as the system would build it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		TabHost tabs = main.getTabHost();
		// The tab titles serve as tab tags, and each one must have a spec in the TabHost.
		for (String tag : new String[] { "首页", "快速充值", "订单查询", "商户中心" }) {
			assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
		}
		assertEquals("首页", tabs.getCurrentTabTag());
		RadioButton order = (RadioButton) main.findViewById(R.id.radio_button_order);
		order.performClick();
		assertEquals("订单查询", tabs.getCurrentTabTag());
		// The colour is read from resources, so the check follows the tab_selected colour if it
		// changes. Only the order tab's text colour is checked.
		int selected = main.getResources().getColor(R.color.tab_selected);
		assertEquals(selected, order.getCurrentTextColor());
		main.findViewById(R.id.radio_button_merchant).performClick();
		assertEquals("商户中心", tabs.getCurrentTabTag());
		main.findViewById(R.id.radio_button_home).performClick();
		assertEquals("首页", tabs.getCurrentTabTag());

		// the next login screen fills in what was remembered
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("merchant", ((EditText) again.findViewById(R.id.edit_username)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.edit_password)).getText().toString());
		ImageView tick = (ImageView) again.findViewById(R.id.imgCheck);
		assertEquals(R.drawable.down, shadowOf(tick.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void loginScreenControls() throws Exception {
		StandInServer.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitForServerLookUp(login);
		ImageView tick = (ImageView) login.findViewById(R.id.imgCheck);
		// Each click toggles the tick: the first gives down, the second gives uncheck again.
		tick.performClick();
		assertEquals(R.drawable.down, shadowOf(tick.getDrawable()).getCreatedFromResId());
		tick.performClick();
		assertEquals(R.drawable.uncheck, shadowOf(tick.getDrawable()).getCreatedFromResId());

		login.findViewById(R.id.btn_register).performClick();
		// The register and forget buttons are checked through this one dialog object. After it is
		// dismissed, its message view is read again once the forget button is clicked.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView text = (TextView) dialog.getWindow().findViewById(R.id.txtMessageContent);
		assertTrue(text.getText().toString().contains("忘记密码"));
		dialog.getWindow().findViewById(R.id.btnCofirm).performClick();
		assertTrue(!dialog.isShowing());
		login.findViewById(R.id.btn_forget).performClick();
		text = (TextView) dialog.getWindow().findViewById(R.id.txtMessageContent);
		assertTrue(text.getText().toString().contains("申请合作"));

		// empty password: the toast, no login
		((EditText) login.findViewById(R.id.edit_username)).setText("merchant");
		((EditText) login.findViewById(R.id.edit_password)).setText("");
		login.findViewById(R.id.btn_login).performClick();
		// The empty-field check fires before any network call, so the toast is already there with
		// no waiting.
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

		// the token request gets no answer: a failed login, not the main screen
		String server = BaseDao.serverURL;
		BaseDao.serverURL = "http://127.0.0.1:1/";
		((EditText) login.findViewById(R.id.edit_password)).setText("123456");
		// The toast count is taken before the click so that the wait can tell a new toast from old
		// ones. The wait also ends if an activity starts, so a wrong hand-over fails at the next
		// assert instead of running out of time.
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.btn_login).performClick();
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts || shadowOf(login).peekNextStartedActivity() != null);
		// getNextStartedActivity consumes the queued intent; null means login started no screen.
		assertNull(shadowOf(login).getNextStartedActivity());
		BaseDao.serverURL = server;

		// wrong password: the server's message, still on the login screen
		((EditText) login.findViewById(R.id.edit_password)).setText("wrong");
		login.findViewById(R.id.btn_login).performClick();
		TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());

		// back asks before leaving; yes leaves
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		assertFalse(login.isFinishing());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets queued main-thread work run, so that the finish triggered by the positive button
		// has taken effect before the check.
		TestSupport.idle();
		assertTrue(login.isFinishing());
	}

	@Test
	public void backOnATabScreenWarnsThenLeaves() throws Exception {
		TestSupport.login("merchant", "123456");
		MerchantCenterActivity merchant = Robolectric.buildActivity(MerchantCenterActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows the warning toast. The second, sent straight after with
		// the same event, finishes the screen.
		merchant.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(merchant.isFinishing());
		merchant.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(merchant.isFinishing());
	}

	/** The look-up of message 100 has answered (LoginActivity.succeeded). */
	static void waitForServerLookUp(LoginActivity login) throws Exception {
		// Reads the private succeeded field by reflection and polls until it is true.
		TestSupport.waitFor(() -> TestSupport.<Boolean>field(login, "succeeded"));
	}
}
