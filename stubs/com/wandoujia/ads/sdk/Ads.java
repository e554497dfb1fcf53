// Stand-in for the Wandoujia ads SDK, which no registry serves: an ad service is not rebuilt here.
// It shows a plain banner view and a plain dialog in place of real ads, with only what MainActivity calls;
// init fails, as it needs the ad server, when there is no connected network.
package com.wandoujia.ads.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

public class Ads {
	public enum AdFormat { interstitial, banner }

	public static void init(Context context, String appId, String secretKey) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			throw new IllegalStateException("no network to reach the ad server");
		}
	}

	public static void preLoad(String placementId, AdFormat format) {
	}

	public static View createBannerView(Context context, String placementId) {
		TextView banner = new TextView(context);
		banner.setText("Ad banner");
		return banner;
	}

	public static void showInterstitial(Activity activity, String placementId) {
		new AlertDialog.Builder(activity).setMessage("Ad").show();
	}
}
