/*
 * Tests the free period kept in the "STORE_NAME" preferences and the network check, using a
 * Robolectric Android environment. The first test checks three things: the first check opens a
 * period ending FREETIME after now, a stored end in the past makes check fail, and gainFreeDay
 * either restarts or extends the period. The second test checks that isOnline needs an active
 * network that is also connected.
 */
package com.drareria.jumpegg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

	/**
	 * Takes a range rather than an exact value because the clock moves between reading "before"
	 * and the call that stores the end.
	 */
	private static void assertEndWithin(long from, long end, long to) {
		assertTrue(from <= end && end <= to);
	}

	@Test
	public void freePeriodStartsEndsAndGrows() throws Exception {
		MainActivity activity = Start.start().get();
		long before = System.currentTimeMillis();
		assertTrue(Common.check(activity));
		assertEndWithin(before + Common.FREETIME, Common.getFristTime(activity), System.currentTimeMillis() + Common.FREETIME);
		assertTrue(Common.check(activity));

		// Writes an end one second in the past with commit, so the next check reads it at once.
		activity.getSharedPreferences(Common.STORE_NAME, 0).edit().putLong(Common.FRISTTIME, before - 1000).commit();
		assertFalse(Common.check(activity));
		before = System.currentTimeMillis();
		Common.gainFreeDay(activity);
		long end = Common.getFristTime(activity);
		assertEndWithin(before + Common.FREETIME, end, System.currentTimeMillis() + Common.FREETIME);
		// While the period is still running, a second gain adds exactly FREETIME to the stored
		// end, so equality holds here.
		Common.gainFreeDay(activity);
		assertEquals(end + Common.FREETIME, (long) Common.getFristTime(activity));
	}

	@Test
	public void onlineOnlyWithAConnectedNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(Common.isOnline(context));
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Leaves an active network present but disconnected, so isOnline must test the connection
		// and not only whether a network is present.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Common.isOnline(context));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Common.isOnline(context));
	}
}
