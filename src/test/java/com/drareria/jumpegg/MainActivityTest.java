/*
 * Drives MainActivity through touch events and clicks, then checks three kinds of state: the
 * shadow of the system vibrator, which backgrounds the buttons show, and what was saved in
 * preferences. Each test opens the screen through Start.start, so the ad setup has finished before
 * any assertion. The vibrator shadow belongs to the application, so one activity's vibration is
 * still visible after a second activity is started in the same test.
 */
package com.drareria.jumpegg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drareria.jumpegg3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Dispatches an event with the given action at time 0 and point (0,0), so the view's touch
	 * handling runs as it would for a real touch.
	 */
	private static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/**
	 * Compares constant states because getDrawable returns a new Drawable on each call, while
	 * drawables from the same resource share one constant state.
	 */
	private static void assertShows(int drawable, View view) {
		assertEquals(view.getResources().getDrawable(drawable).getConstantState(),
				view.getBackground().getConstantState());
	}

	private static ShadowVibrator vibrator() {
		return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Test
	public void startOpensTheScreenAndItsMenu() throws Exception {
		MainActivity activity = Start.start().get();
		for (int id : new int[] { R.id.seekBar1, R.id.mainbutton, R.id.manual, R.id.banner, R.id.adbutton }) {
			assertNotNull(activity.findViewById(id));
		}
		assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, null).getMenu()));
	}

	@Test
	public void strengthIsSavedAndShownAtTheNextStart() throws Exception {
		SeekBar bar = Start.start().get().findViewById(R.id.seekBar1);
		// A fresh install starts the bar at Common.MIDDLE, and moving the bar saves the new
		// strength at once.
		assertEquals(Common.MIDDLE, bar.getProgress());
		bar.setProgress(4);
		assertEquals(4, Common.getStrength(bar.getContext()));
		assertEquals(4, ((SeekBar) Start.start().get().findViewById(R.id.seekBar1)).getProgress());
	}

	@Test
	public void eachReleaseFlipsTheRepeatingVibration() throws Exception {
		MainActivity activity = Start.start().get();
		((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(2);
		// With strength 2 and manual mode off, pressing does nothing and each release toggles the
		// vibration on or off.
		View main = activity.findViewById(R.id.mainbutton);
		assertShows(R.drawable.turnoff, main);
		touch(main, MotionEvent.ACTION_DOWN);
		assertFalse(vibrator().isVibrating());
		touch(main, MotionEvent.ACTION_UP);
		assertTrue(vibrator().isVibrating());
		// The pattern waits 600 ms, then vibrates for 1400 ms; a repeat index of 0 loops it from
		// the start until it is cancelled.
		assertArrayEquals(new long[] { 600, 1400 }, vibrator().getPattern());
		assertEquals(0, vibrator().getRepeat());
		assertShows(R.drawable.turnon, main);
		touch(main, MotionEvent.ACTION_UP);
		assertFalse(vibrator().isVibrating());
		assertShows(R.drawable.turnoff, main);
	}

	@Test
	public void manualModeVibratesWhileHeld() throws Exception {
		// Sets the flag before the screen starts, so onCreate reads manual mode from preferences.
		Common.setManual(RuntimeEnvironment.getApplication(), true);
		MainActivity activity = Start.start().get();
		((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(Common.MAXSTRENGTH);
		View main = activity.findViewById(R.id.mainbutton);
		touch(main, MotionEvent.ACTION_DOWN);
		assertTrue(vibrator().isVibrating());
		// At full strength the held vibration starts with no delay and lasts 2000 ms, and
		// releasing the button stops it.
		assertArrayEquals(new long[] { 0, 2000 }, vibrator().getPattern());
		touch(main, MotionEvent.ACTION_UP);
		assertFalse(vibrator().isVibrating());
	}

	@Test
	public void manualSwitchFlipsSavesAndDrivesTheMainButton() throws Exception {
		MainActivity activity = Start.start().get();
		View manual = activity.findViewById(R.id.manual);
		assertShows(R.drawable.no, manual);
		// The switch flips on release, so a full down-and-up pair is sent.
		touch(manual, MotionEvent.ACTION_DOWN);
		touch(manual, MotionEvent.ACTION_UP);
		assertShows(R.drawable.yes, manual);
		assertTrue(Common.getManual(activity));
		touch(activity.findViewById(R.id.mainbutton), MotionEvent.ACTION_DOWN);
		assertTrue(vibrator().isVibrating());
		touch(activity.findViewById(R.id.mainbutton), MotionEvent.ACTION_UP);

		// A second start shows the saved flag, and pressing its main button vibrates at once.
		MainActivity again = Start.start().get();
		assertShows(R.drawable.yes, again.findViewById(R.id.manual));
		touch(again.findViewById(R.id.mainbutton), MotionEvent.ACTION_DOWN);
		assertTrue(vibrator().isVibrating());
	}

	@Test
	public void adsShowTheBannerAndAnInterstitial() throws Exception {
		MainActivity activity = Start.start().get();
		LinearLayout banner = activity.findViewById(R.id.banner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof TextView);
		activity.findViewById(R.id.adbutton).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// showAds does not use its View argument, so null is enough to open another interstitial.
		activity.showAds(null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// With no active network Ads.init throws, so the next start puts the "init failed" text in
		// the banner.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LinearLayout offline = Start.start().get().findViewById(R.id.banner);
		assertEquals("init failed", ((TextView) offline.getChildAt(0)).getText().toString());
	}

	@Test
	public void leavingStopsTheVibration() throws Exception {
		ActivityController<MainActivity> controller = Start.start();
		touch(controller.get().findViewById(R.id.mainbutton), MotionEvent.ACTION_UP);
		assertTrue(vibrator().isVibrating());
		// Running the activity to destroy must cancel a vibration that was started by a release.
		controller.pause().stop().destroy();
		assertFalse(vibrator().isVibrating());
	}
}
