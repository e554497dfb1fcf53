/*
 * Handles touches for two buttons: the manual button flips and saves the mode flag, and any other
 * view starts or stops a repeating vibration. In manual mode vibration runs only while the button
 * is held; otherwise each release toggles it on or off. The pattern is rebuilt from the saved
 * strength at each start.
 */
package com.drareria.jumpegg.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.drareria.jumpegg.Common;
import com.drareria.jumpegg3.R;

public class MyOnTouchListener implements View.OnTouchListener {

	private Context context;

	int unit = 200;
	/**
	 * 200 * 5 = 1000 ms, the centre around which the pause and pulse lengths are shifted.
	 */
	int middle=unit*Common.MAXSTRENGTH;
	/**
	 * Tracks whether vibration was started in non-manual mode; it flips on each release.
	 */
	boolean toggle = false;
	Vibrator vibrator;
	boolean manual = false;


	public MyOnTouchListener(Context context, Vibrator vibrator) {
		this.context = context;
		this.vibrator = vibrator;
		initPage();
	}

	private void initPage() {
		manual=Common.getManual(context);
	}

	public void setManual(boolean manual) {
		this.manual=manual;
		
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId()==R.id.manual) {
			doSwitchButton(v,event);
		}else {
			doMainbutton(v,event);
		}
		// Consuming every event keeps the buttons from running their own touch handling.
		return true;
	}

	private void doSwitchButton(View v, MotionEvent event) {
		// Only the press flips the mode, so one tap toggles it once.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			manual=!manual;
			v.setBackgroundDrawable(context.getResources().getDrawable(manual?R.drawable.yes:R.drawable.no));
			Common.setManual( context,manual);
		}
	}

	private void doMainbutton(View v, MotionEvent event) {
		if (manual) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				action(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				stop(v);
			}
		} else {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				toggle = !toggle;
				if (toggle) {
					action(v);
				} else {
					stop(v);
				}
			}
		}
	}

	private void action(View v) {
		v.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.turnon));
		int strength=Common.getStrength(context);
		// Gives {pause, pulse}: strength 3 gives {400, 1600}, 5 gives {0, 2000}; repeat index 0
		// loops the pattern until cancel is called.
		long[] pattern = { middle - unit*strength,middle + unit*strength};
		vibrator.vibrate(pattern, 0);
	}
	
	private void stop(View v) {
		v.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.turnoff));
		vibrator.cancel();
	}

}
