/* Stand-in for the StartApp ad SDK (not served by any registry here): there is no ad network here; see README. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** Never has an ad: loading fails, and nothing is shown. */
public class StartAppAd extends Ad {
	public StartAppAd(final Context context) {
	}

	public void loadAd(final AdEventListener listener) {
		listener.onFailedToReceiveAd(this);
	}

	public boolean isReady() {
		return false;
	}

	public boolean showAd(final AdDisplayListener listener) {
		return false;
	}
}
