/* Stand-in for Google Play services (not served by any registry here); see README. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final Api API = new Api("Games.API");
	public static final Leaderboards Leaderboards = new Leaderboards();

	public static final class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
		public static final String EXTRA_BEST_SCORE = "bestScore";

		/** Keeps the higher of the submitted and the best score so far. */
		public void submitScore(final GoogleApiClient client, final String leaderboardId, final long score) {
			client.getBestScores().merge(leaderboardId, score, Math::max);
		}

		/** The leaderboard screen's Intent, carrying the leaderboard's id and best score. */
		public Intent getLeaderboardIntent(final GoogleApiClient client, final String leaderboardId) {
			final Long best = client.getBestScores().get(leaderboardId);
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
					.putExtra(EXTRA_BEST_SCORE, best == null ? 0L : best);
		}
	}
}
