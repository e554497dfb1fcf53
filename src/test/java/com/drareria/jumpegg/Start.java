/*
 * Opens MainActivity in Robolectric for the tests and prints its view tree on request. start
 * finishes only after the activity's setup, its background task and the main-thread work that task
 * posted have all run, so callers can assert on the finished screen. print walks the views depth
 * first, one line per view.
 */
package com.drareria.jumpegg;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app in Robolectric, its host here, and prints what the screen shows: mvn test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Opens MainActivity, lets initInsertAd's background task finish, then runs its result on the UI thread. */
	static ActivityController<MainActivity> start() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs its tasks one at a time in order, so this countdown runs only
		// after tasks queued earlier have finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await();
		// Runs the main-thread messages still queued, including results that background tasks
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void show() throws InterruptedException {
		print(start().get().findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// getResourceEntryName throws for NO_ID, so views without an id print an empty name.
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		String shown = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (view instanceof SeekBar) {
			// A SeekBar is not a TextView, so its progress replaces the empty text.
			shown = " progress " + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax();
		}
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + shown);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level of nesting adds two spaces of indent.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
