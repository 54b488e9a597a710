package com.talredex;

import android.content.Intent;

import com.talredex.view.FirstShowActivity;
import com.talredex.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherShowsItsLayoutThenHandsOverToLogin() throws Exception {
		StandInServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talredex");
		assertEquals(FirstShowActivity.class.getName(), launch.getComponent().getClassName());
		FirstShowActivity splash = Robolectric.buildActivity(FirstShowActivity.class, launch).setup().get();
		assertNotNull(splash.findViewById(R.id.iv_splash));
		Intent next = TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity());
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
