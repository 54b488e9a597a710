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
import com.talredex.view.FirstShowActivity;
import com.talredex.view.LoginActivity;
import com.talredex.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up to login to the four tabs; the login screen's own controls. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTabsTest {

	@Test
	public void splashThenLoginThenFourTabs() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		FirstShowActivity splash = Robolectric.buildActivity(FirstShowActivity.class).setup().get();
		Intent toLogin = TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity());
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		// the server look-up (message 100) is done before the user logs in
		waitForServerLookUp(login);
		((EditText) login.findViewById(R.id.edit_username)).setText("merchant");
		((EditText) login.findViewById(R.id.edit_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		Intent toMain = TestSupport.waitFor(() -> shadowOf(login).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertNotNull(MyActivity.token);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		TabHost tabs = main.getTabHost();
		for (String tag : new String[] { "首页", "快速充值", "订单查询", "商户中心" }) {
			assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
		}
		assertEquals("首页", tabs.getCurrentTabTag());
		RadioButton order = (RadioButton) main.findViewById(R.id.radio_button_order);
		order.performClick();
		assertEquals("订单查询", tabs.getCurrentTabTag());
		int selected = main.getResources().getColor(R.color.tab_selected);
		assertEquals(selected, order.getCurrentTextColor());
		main.findViewById(R.id.radio_button_merchant).performClick();
		assertEquals("商户中心", tabs.getCurrentTabTag());
		main.findViewById(R.id.radio_button_home).performClick();
		assertEquals("首页", tabs.getCurrentTabTag());
	}

	@Test
	public void loginScreenControls() throws Exception {
		StandInServer.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitForServerLookUp(login);
		ImageView tick = (ImageView) login.findViewById(R.id.imgCheck);
		tick.performClick();
		assertEquals(R.drawable.down, shadowOf(tick.getDrawable()).getCreatedFromResId());
		tick.performClick();
		assertEquals(R.drawable.uncheck, shadowOf(tick.getDrawable()).getCreatedFromResId());

		login.findViewById(R.id.btn_register).performClick();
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
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

		// wrong password: the server's message, still on the login screen
		((EditText) login.findViewById(R.id.edit_password)).setText("wrong");
		login.findViewById(R.id.btn_login).performClick();
		TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(login).getNextStartedActivity());

		// back asks before leaving
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		assertTrue(!login.isFinishing());
	}

	/** The look-up of message 100 has answered (LoginActivity.loginPending). */
	static void waitForServerLookUp(LoginActivity login) throws Exception {
		java.lang.reflect.Field pending = LoginActivity.class.getDeclaredField("loginPending");
		pending.setAccessible(true);
		TestSupport.waitFor(() -> pending.getBoolean(login));
	}
}
