/*
 * Builds the single screen: a seek bar whose progress is saved as the vibration strength, two
 * buttons that share one touch listener driving the Vibrator, and an ad area. The ad SDK is
 * initialized on a background thread, and only on success are the banner added and the ad button
 * wired up; on failure a text notice takes the banner's place. onDestroy cancels any running
 * vibration.
 */
package com.drareria.jumpegg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wandoujia.ads.sdk.Ads;
import com.drareria.jumpegg.listener.MyOnTouchListener;
import com.drareria.jumpegg.listener.SeekBarChangeListener;
import com.drareria.jumpegg3.R;

public class MainActivity extends Activity {
	   private static final String ADS_APP_ID = "YOUR_ADS_APP_ID";
	   private static final String ADS_SECRET_KEY = "YOUR_ADS_SECRET_KEY";
	   private static final String TAG_INTERSTITIAL_WIDGET = "YOUR_INTERSTITIAL_PLACEMENT_ID";
	   private static final String BANNER = "YOUR_BANNER_PLACEMENT_ID";
	/**
	 * Seek bar whose progress is stored as the strength that MyOnTouchListener reads at each
	 * vibration start.
	 */
	SeekBar bar;
	/**
	 * Shared with the touch listener, which starts repeating patterns on it.
	 */
	Vibrator v;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bar = findViewById(R.id.seekBar1);
		// The listener is attached before initSettingPage sets the progress, so restoring the
		// saved value can fire onProgressChanged and write that same value back.
		bar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		// Must be set before addListenerOnButton, which hands this instance to the touch listener.
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		addListenerOnButton();
		initSettingPage();
		initInsertAd();
	}
    @SuppressLint("NewApi")
	public void showAds(View v) {
         Ads.showInterstitial(this, TAG_INTERSTITIAL_WIDGET);
	}
	
	private void initInsertAd() {
        //try to init ads-sdk asynchronously on app start
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Any exception from init is logged and turned into false, so the screen shows the
                // failure text instead of the app crashing.
                try {
                    Ads.init(MainActivity.this, ADS_APP_ID, ADS_SECRET_KEY);
                    return true;
                } catch (Exception e) {
                    Log.e("ads-sample", "error", e);
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (success) {
                    // Both placements are preloaded before the banner view is created for the same
                    // placement.
                    Ads.preLoad(TAG_INTERSTITIAL_WIDGET, Ads.AdFormat.interstitial);
                    Ads.preLoad(BANNER,Ads.AdFormat.banner);
                    View bannerView=Ads.createBannerView(MainActivity.this, BANNER);
                    LinearLayout bannerLayout = findViewById( R.id.banner);
                    bannerLayout.addView(bannerView);
                    // The ad button gets this click handler only after a successful init; on
                    // failure this code leaves it without one.
                    Button btI = findViewById(R.id.adbutton);
                    btI.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Ads.showInterstitial(MainActivity.this, TAG_INTERSTITIAL_WIDGET);
                        }
                    });
               } else {
                    // On failure a plain text view is added to the same container the banner would
                    // have used.
                    TextView failed = new TextView(MainActivity.this);
                    failed.setText("init failed");
                    ((LinearLayout) findViewById(R.id.banner)).addView(failed);
                }
            }
        }.execute();		
	
	}

	private void initSettingPage() {
        int strength=Common.getStrength(this);
        // Restores the saved strength, or 3 if none was saved yet.
        bar.setProgress(strength);
	}
	private void addListenerOnButton() {
        Button button = findViewById(R.id.mainbutton);
        // One listener instance serves both buttons, so the manual flag it holds and flips is the
        // same one the main button checks.
        MyOnTouchListener myOnTouchListener=new MyOnTouchListener(this,v);
        button.setOnTouchListener(myOnTouchListener);
        Button button2 = findViewById(R.id.manual);
        button2.setOnTouchListener(myOnTouchListener);
        // The saved flag is pushed into the listener and picks the yes/no image, so the button's
        // look matches the mode.
        boolean manual=Common.getManual(this);
        myOnTouchListener.setManual(manual);
        button2.setBackgroundDrawable(getResources().getDrawable(manual?R.drawable.yes:R.drawable.no));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

    /** Called when leaving the activity */
    @Override
    public void onPause() {
         super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
         super.onResume();
    }

    @Override
    public void onDestroy() {
         // Cancels a repeating pattern so vibration does not continue after the activity is
         // destroyed.
         v.cancel();
         super.onDestroy();
    }

    @Override
    protected void onStart() {
         super.onStart();
    }

    @Override
    protected void onStop() {
         super.onStop();
    }
    
}
