/*
 * Fetches the self interstitial page on a background thread into shared static state and later
 * opens it in PotraitWebViewActivity. isInterstitalLoad turns true only after a fetch returns a
 * page, and showSelfIntertital passes that page on as the "data" extra and clears the flag again.
 */
package ads.naughty.farter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zenvovia.games.nf.R;

/**
 * The self interstitial: its page is fetched from the self_interstitial_url setting and shown in
 * PotraitWebViewActivity. startappid "0" keeps StartApp off.
 */
public class Ad_Manager {

	public static String startappid = "0";
	public static volatile boolean isInterstitalLoad;

	private static Ad_Manager adInstance;
	private static volatile String interstitalData;
	private final Context context;

	private Ad_Manager(Context context) {
		this.context = context;
	}

	public static Ad_Manager getAdInstance(Activity activity) {
		if (adInstance == null) {
			// The singleton keeps the application context, so it does not hold on to the activity
			// that first asked for it.
			adInstance = new Ad_Manager(activity.getApplicationContext());
		}
		return adInstance;
	}

	public void loadSelfIntertital(boolean load) {
		final String url = context.getString(R.string.self_interstitial_url);
		new Thread(new Runnable() {

			@Override
			public void run() {
				String data = ConnectionHandler.getAppDataFrmUrl(url);
				if (data != null) {
					// The page is stored before the flag is raised, so a thread that sees the flag
					// true also sees the page; a null result leaves both unchanged.
					interstitalData = data;
					isInterstitalLoad = true;
				}
			}
		}).start();
	}

	public static void showSelfIntertital(Context ctx) {
		Intent intent = new Intent(ctx, PotraitWebViewActivity.class);
		intent.putExtra("data", interstitalData);
		ctx.startActivity(intent);
		isInterstitalLoad = false;
	}
}
