/*
 * Keeps the app's settings in one SharedPreferences file named by STORE_NAME: a vibration
 * strength, a manual-mode flag and a free-period expiry time in epoch milliseconds. Each getter
 * reads with a default and each setter writes through an editor with commit. check and gainFreeDay
 * both work on the stored expiry time, so the first check call starts the free period and later
 * calls compare it with the clock. isOnline stands apart and only queries the connectivity
 * service.
 */
package com.drareria.jumpegg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Common {
	public static String STORE_NAME="SETTING_PARAM" ;
	public static String STRENGTH="STRENGTH";
	public static String MANUAL="MANUAL";
	public static String BLANK=" ";
	public static int MIDDLE=3;
	public static int MAXSTRENGTH=5;
	public static int FREEDAY=3;
	/**
	 * Three days in milliseconds: 3*24*60*60*1000 = 259,200,000, which fits in an int; the same
	 * product would exceed int range once FREEDAY goes above 24.
	 */
	public static int FREETIME=FREEDAY*24*60*60*1000;
	public static int ONEDAY=24*60*60*1000;
	public static String FRISTTIME="FRISTTIME";
	
    public static String AD_UNIT_ID1 = "YOUR_AD_UNIT_ID";


	/**
	 * Returns true while a network is still connecting as well as when connected, and false when
	 * there is no active network.
	 */
	public static boolean isOnline(Context activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
	}

	public static int getStrength(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(STORE_NAME, 0);
		// Falls back to MIDDLE (3) when no strength has been saved yet.
		return settings.getInt(STRENGTH, MIDDLE);
	}

	public static void setStrength(Activity activity,int strength) {
		SharedPreferences settings = activity.getSharedPreferences(STORE_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();	
		editor.putInt(STRENGTH,strength);
	    editor.commit();
	}
   
	public static boolean getManual(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(STORE_NAME, 0);
		return settings.getBoolean(MANUAL, false);
	}

	public static void setManual(Context context,boolean manual) {
		SharedPreferences settings = context.getSharedPreferences(STORE_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();	
		editor.putBoolean(MANUAL,manual);
	    editor.commit();
	}
	public static Long getFristTime(Context activity) {
		SharedPreferences settings = activity.getSharedPreferences(STORE_NAME, 0);
		// A stored 0 means no free period has started yet; check relies on that value to detect
		// the first run.
		Long lastADshowTime = settings.getLong(FRISTTIME,0);
		return lastADshowTime;
	}

	/**
	 * The first call stores now + FREETIME and returns true, so a first run at time t stays free
	 * until t + 259,200,000 ms; after that the stored time is only compared, and false comes back
	 * once it is in the past.
	 */
	public static boolean check(Context activity) {
			Long fristTime=getFristTime(activity);
			if (fristTime==0) {
				fristTime=System.currentTimeMillis()+FREETIME;	
				 SharedPreferences settings = activity.getSharedPreferences(STORE_NAME, 0);
				 SharedPreferences.Editor editor = settings.edit();	
				 editor.putLong(FRISTTIME,fristTime);
				 editor.commit();
				return true;
			}else {
			    if (fristTime<System.currentTimeMillis()) {
					return false;
				}
				return true;
			}
		}	
	public static void gainFreeDay(Activity activity) {
		Long fristTime=getFristTime(activity);
			// An expired or never-set time restarts from now, so an extension is never lost to a
			// past date; otherwise it adds to the time left, turning one remaining day into four.
			if (fristTime<System.currentTimeMillis()) {
				fristTime=System.currentTimeMillis();
			}
			fristTime+=FREETIME;
			 SharedPreferences settings = activity.getSharedPreferences(STORE_NAME, 0);
			 SharedPreferences.Editor editor = settings.edit();	
			 editor.putLong(FRISTTIME,fristTime);
			 editor.commit();
		}
	
}
