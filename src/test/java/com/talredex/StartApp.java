/*
 * Drives the app end to end in one Robolectric test that main runs through JUnitCore. Robolectric
 * never opens the activity that another one starts, so each step reads the started Intent off the
 * previous activity's shadow and builds the next activity from it. Between steps,
 * TestSupport.waitFor idles the main looper until the awaited result appears. show prints each
 * screen's visible texts and writes a 480x800 PNG of it.
 */
package com.talredex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talredex.adapter.TabPagerAdapter;
import com.talredex.fragment.ContentFragment;
import com.talredex.view.FirstShowActivity;
import com.talredex.view.LoginActivity;
import com.talredex.view.MainContentActivity;
import com.talredex.view.TourIntroduceActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, outside surefire: the stand-in server, then the
 * launcher, followed to the login screen, the merchant's login, the home screen and the city's last
 * tour. Prints each screen's texts and saves a screenshot under target/. Run with:
 * mvn -q test-compile exec:java@start
 */
public class StartApp {

	public static void main(String[] args) {
		// Runs the nested Run class outside any build plugin so its printed output reaches the
		// console directly.
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Exit status 0 means every test passed and 1 means at least one failed, so a script can
		// check the run's result.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Native graphics mode makes View.draw paint real pixels into the Bitmap in show. The 480dp by
	 * 800dp qualifiers match the fixed size that show measures and lays out, so screen resources
	 * are chosen for that same size.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w480dp-h800dp")
	public static class Run {
		@Test
		public void start() throws Exception {
			System.out.println("stand-in server at " + StandInServer.start());
			FirstShowActivity splash = Robolectric.buildActivity(FirstShowActivity.class).setup().get();
			show("launcher", splash);
			// waitFor returns the first non-null Intent, so the splash screen's delayed hand-over
			// has run by the time the next line reads it.
			android.content.Intent next = TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity());
			System.out.println("hands over to " + next.getComponent().getClassName());
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
			// Waits until the background server lookup has filled BaseDao.serverURL. The extra
			// idle then runs whatever that lookup posted back to the main thread before the login
			// screen is printed.
			TestSupport.waitFor(() -> com.talredex.dao.BaseDao.serverURL);
			TestSupport.idle();
			System.out.println("server looked up: " + com.talredex.dao.BaseDao.serverURL);
			show("login", login);

			((EditText) login.findViewById(R.id.edit_username)).setText("merchant");
			((EditText) login.findViewById(R.id.edit_password)).setText("123456");
			login.findViewById(R.id.btn_login).performClick();
			next = TestSupport.waitFor(() -> shadowOf(login).getNextStartedActivity());
			System.out.println("logged in, hands over to " + next.getComponent().getClassName());
			// Robolectric's TabHost starts no tab: the home tab's screen is started on its own
			MainContentActivity home = Robolectric.buildActivity(MainContentActivity.class).setup().get();
			ViewPager pages = (ViewPager) home.findViewById(R.id.tvp_tab_pager);
			TabPagerAdapter tabs = (TabPagerAdapter) pages.getAdapter();
			// A non-null adapter on the first tab's list shows that its first page has arrived, so
			// the home screenshot holds rows rather than an empty list.
			TestSupport.waitFor(() -> ((ContentFragment) tabs.getItem(0)).listView.getAdapter());
			show("home", home);
			// Showing the third page makes its fragment start its own load, which the wait two
			// lines down depends on.
			pages.setCurrentItem(2);
			ListView tours = ((ContentFragment) tabs.getItem(2)).listView;
			TestSupport.waitFor(() -> tours.getAdapter());
			// The position counts the list's header views but not its footers, so count minus
			// footers minus one is the last data row. For example, two headers, two tours and one
			// footer give a count of 5 and position 3, the second tour.
			tours.performItemClick(null, tours.getCount() - tours.getFooterViewsCount() - 1, 0);
			TourIntroduceActivity tour = Robolectric.buildActivity(TourIntroduceActivity.class,
					shadowOf(home).getNextStartedActivity()).setup().get();
			TestSupport.waitFor(() -> ((ListView) tour.findViewById(R.id.hotel_room_list)).getAdapter());
			show("tour", tour);
		}

		/**
		 * Has no return value. It prints the activity's texts, waits for pending image work, lays
		 * out the window's root at 480x800 and saves a PNG named after the step under target/.
		 */
		private static void show(String name, Activity activity) throws Exception {
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
			printTexts(root);
			// a second for the pictures that the screen asked for
			long end = System.currentTimeMillis() + 1000;
			// The condition stays false for one second of wall time, so waitFor keeps idling the
			// looper and lets image callbacks run before drawing.
			TestSupport.waitFor(() -> System.currentTimeMillis() > end);
			// The decor view is measured and laid out by hand so that drawing has a size. Without
			// this, the root may still be 0x0 and the PNG would come out blank.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target", name + ".png");
			// Creates target/ when it is missing, so the first run can still write its PNG.
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + file.getAbsolutePath());
		}

		/**
		 * Walks the tree depth first. A view that is not VISIBLE hides its whole subtree, and only
		 * non-empty TextView texts are printed, each on its own line.
		 */
		private static void printTexts(View view) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					printTexts(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
