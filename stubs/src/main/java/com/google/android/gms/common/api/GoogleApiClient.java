/* Stand-in for Google Play services (not served by any registry here); see README. */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** A sign-in stand-in: connect() connects at once. The client keeps the best score per leaderboard. */
public class GoogleApiClient {
	private boolean connected;
	private final Map<String, Long> bestScores = new HashMap<String, Long>();

	private GoogleApiClient() {
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		connected = true;
	}

	public Map<String, Long> getBestScores() {
		return bestScores;
	}

	public static final class Builder {
		public Builder(final Context context) {
		}

		public Builder addApi(final Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
