package com.talredex.data;

import android.app.Activity;
import android.content.Intent;

import com.talredex.base.MyActivity;
import com.talredex.dao.BaseDao;
import com.talredex.dao.CommonDao;
import com.talredex.dao.ShopDao;
import com.talredex.model.LoginRequest;
import com.talredex.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server look-up, the token and the error rules of the data layer, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginDataTest {

	private String base;

	@Before
	public void setUp() {
		base = StandInServer.start();
		BaseDao.serverURL = "";
		MyActivity.token = null;
	}

	private static boolean login(String user, String password) throws Exception {
		LoginRequest request = new LoginRequest();
		request.setUser(user);
		request.setPassword(password);
		return CommonDao.fetchToken(request);
	}

	@Test
	public void lookUpSetsServerThenRightPasswordGivesToken() throws Exception {
		assertTrue(CommonDao.fetchBestServer());
		assertEquals(base, BaseDao.serverURL);
		assertTrue(login("merchant", "123456"));
		assertFalse(MyActivity.token.isEmpty());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		assertTrue(CommonDao.fetchBestServer());
		assertFalse(login("merchant", "wrong"));
		assertEquals("用户名或密码错误", BaseDao.strError);
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		new MyActivity().toastMessageError(screen);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void expiredTokenLeadsBackToLogin() throws Exception {
		assertTrue(CommonDao.fetchBestServer());
		assertTrue(login("merchant", "123456"));
		StandInServer.expireTokens();
		assertNull(ShopDao.getShopInfo());
		assertEquals("登陆已过期", BaseDao.strError);
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		new MyActivity().toastMessageError(screen);
		assertEquals("登陆已过期", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertNull(MyActivity.token);
	}
}
