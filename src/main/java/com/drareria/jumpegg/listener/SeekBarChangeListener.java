/*
 * Saves every progress change as the strength through Common, whether or not the user made it. The
 * other two callbacks do nothing. MyOnTouchListener reads strength at each start, so a change
 * applies from the next start.
 */
package com.drareria.jumpegg.listener;

import android.widget.SeekBar;

import com.drareria.jumpegg.Common;
import com.drareria.jumpegg.MainActivity;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	MainActivity mainActivity;
	
	public SeekBarChangeListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Common.setStrength(mainActivity, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
