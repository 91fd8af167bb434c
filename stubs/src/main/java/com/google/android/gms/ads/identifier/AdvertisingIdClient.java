/* Stand-in for Google Play services (not served by any registry here); see README. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** Answers as a device without Play services does: there is no advertising id to be had. */
public class AdvertisingIdClient {
	public static Info getAdvertisingIdInfo(final Context context) throws IOException,
			IllegalStateException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		throw new GooglePlayServicesNotAvailableException("Google Play services are not available");
	}

	public static final class Info {
		private final String id;

		public Info(final String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
