/*
 * Gathers device, network and app details, stores them as strings in the "AdsDataPrefs" shared
 * preferences, then starts GameActivity and finishes. Its static fields (advertising ID, Android
 * ID, device ID, user agent, app ID, speed flag) are read by classes such as ConnectionHandler, so
 * onCreate must run first; the advertising ID arrives later from a background thread. Separately,
 * each Adcounter call bumps a counter and calls loadInterstital. When the counter is a multiple of
 * interstital_refresh_time, that shows a blank progress dialog and, three seconds later, a
 * StartAppAd or Ad_Manager self interstitial, chosen by interstital_id. setAppDataToPrefs and
 * getAppDataFromPrefs are the shared write/read pair for that file.
 */
package ads.naughty.farter;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import zenvovia.games.nf.GameActivity;
import zenvovia.games.nf.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Splash_Call_Activity extends Activity {

	/**
	 * A value of 1 or 2 sets mobileCore in showInterstitialAds; any other value leaves it
	 * unchanged.
	 */
	public static int int_ads_control;
	public static int int_acu_Counter;
	public static int stickyshow;
	/**
	 * Becomes "1" in onCreate when isConnectedFast reports a fast connection and stays "0"
	 * otherwise.
	 */
	public static String AD_CS = "0";
	public static String AD_AID = "NA";
	public static String AD_ADID = "NA";
	/**
	 * Filled from a WebView by fetchUserAgent and sent by ConnectionHandler on every request, so
	 * it is "NA" until onCreate has run.
	 */
	public static String AD_USERAGENT = "NA";
	public static String AD_APPID = "5012";
	public static String AD_IMEI = "NA";
	/**
	 * Read from an integer resource in onCreate. It is the divisor in loadInterstital, so a value
	 * of 0 throws inside that method's try and no ad is loaded for that call.
	 */
	public static int interstital_refresh_time;
	/**
	 * Incremented only by Adcounter, and tested modulo interstital_refresh_time in
	 * loadInterstital.
	 */
	public static int activityChangeCounter;
	private static boolean mobileCore = false;
	/**
	 * Read from a resource: 1 selects StartAppAd, 2 the Ad_Manager self interstitial, and 0 skips
	 * the dialog and delayed show.
	 */
	public static int interstital_id;

	public static String shared_PrefName = "AdsDataPrefs";
	public static String _isAppInForground = "isAppInForground";
	/**
	 * Assigned the newest activity in onCreate and not cleared when that activity finishes.
	 */
	public static Activity instance;
	private static boolean showSickeeNow = false;
	public Animation anim_1;
	private ProgressDialog dialog = null;
	private String carrierName = "NA";
	private String locale = "NA";
	private String languageCode = "NA";
	private String country = "NA";
	private String ua = "NA";
	private String wifi = "NA";
	private String orient = "NA";
	private String deviceName = "NA";
	private String deviceMan = "NA";
	private String mcc = "NA";
	private String mnc = "NA";
	private String version = "NA";
	private String tablet = "NA";
	private String osversion = "NA";
	private String status = "NA";
	private String u_name = "NA";
	private String u_email = "NA";
	private String country_code = "NA";
	private Context ctx;
	public StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.splashcall);
		interstital_refresh_time = getResources().getInteger(R.integer.interstital_refresh_time);
		interstital_id = getResources().getInteger(R.integer.interstital_id);
		// Runs synchronously before the advertising-ID thread starts, so its preference writes
		// come first.
		_setNewParameter(this);
		try {
			// getAdvertisingIdInfo blocks on Play services and may not run on the main thread,
			// hence the separate thread. On failure the stored "adid" becomes the literal string
			// "null". Because GameActivity starts without waiting, readers may at first get "" for
			// "adid" from getAppDataFromPrefs.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {

						AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient
								.getAdvertisingIdInfo(Splash_Call_Activity.this);
						AD_ADID = advertisingIdInfo.getId();
						setAppDataToPrefs(Splash_Call_Activity.this,
								"adid", AD_ADID);

					} catch (IllegalStateException
							| GooglePlayServicesRepairableException
							| IOException | GooglePlayServicesNotAvailableException e) {

						AD_ADID = "null";
						setAppDataToPrefs(Splash_Call_Activity.this,
								"adid", AD_ADID);

					}
				}
			}).start();

		} catch (Exception e) {
			AD_ADID = "null";
		}
		TelephonyManager t = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device ID and Android ID are read only when READ_PHONE_STATE is granted; otherwise
		// both stay "NA".
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			AD_IMEI = t.getDeviceId();
			AD_AID = Settings.Secure.getString(
					Splash_Call_Activity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		if (Connectivity.isConnectedFast(this)) {
			AD_CS = "1";
		}
		// Must run before the writes below so that "useragent" stores the WebView string rather
		// than "NA".
		fetchUserAgent();

		setAppDataToPrefs(this, "imei", AD_IMEI);
		setAppDataToPrefs(this, "aid", AD_AID);
		setAppDataToPrefs(this, "AppId", AD_APPID);
		setAppDataToPrefs(this, "cs", AD_CS);
		setAppDataToPrefs(this, "useragent", AD_USERAGENT);

		ctx =Splash_Call_Activity.this;
		  // The activity finishes right after launching GameActivity, so all collection above
		  // happens in this one onCreate pass.
		  Intent intent = new Intent(this, GameActivity.class);
		    startActivity(intent);
		    finish();
		
	}

	/**
	 * Fills the "NA" defaults from TelephonyManager, Locale, Build, a throwaway WebView,
	 * PackageManager and the display. Most values replace their default only when non-null,
	 * non-empty and not containing "null". Everything is then written under fixed keys into the
	 * application context's preferences. Only NameNotFoundException is caught here; other
	 * exceptions reach onCreate.
	 */
	private void _setNewParameter(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String carrierTemp = telephonyManager.getNetworkOperatorName();
			if (carrierTemp != null && !carrierTemp.isEmpty()
					&& !carrierTemp.contains("null")) {
				carrierName = carrierTemp;
			}
			String languageTemp = Locale.getDefault().getDisplayLanguage();
			if (languageTemp != null && !languageTemp.isEmpty()
					&& !languageTemp.contains("null")) {
				locale = languageTemp;
			}
			String languageCodeTemp = Locale.getDefault().getLanguage();

			if (languageCodeTemp != null && !languageCodeTemp.isEmpty()
					&& !languageCodeTemp.contains("null")) {
				// Upper-cased, so "en" is stored as "EN"; the SIM country below is handled the
				// same way.
				languageCode = languageCodeTemp.toUpperCase();
			}
			String countrytemp = telephonyManager.getSimCountryIso();
			if (countrytemp != null && !countrytemp.isEmpty()
					&& !countrytemp.contains("null")) {
				country = countrytemp.toUpperCase();
			}
			country_code = GetCountryZipCode(context);
			WebView webview = new WebView(context);
			String userAgentTemp = webview.getSettings().getUserAgentString();
			if (userAgentTemp != null && !userAgentTemp.isEmpty()
					&& !userAgentTemp.contains("null")) {
				ua = userAgentTemp;
			}
			String modelTemp = Build.MODEL;
			if (modelTemp != null && !modelTemp.isEmpty() && !modelTemp.contains("null")) {
				deviceName = modelTemp;
			}
			String maketemp = Build.MANUFACTURER;
			if (maketemp != null && !maketemp.isEmpty()
					&& !maketemp.contains("null")) {
				deviceMan = maketemp;
			}
			String networkoperator = telephonyManager.getSimOperator();
			if (networkoperator != null
					&& !TextUtils.isEmpty(networkoperator)
					&& !networkoperator.contains("null")) {
				// The SIM operator string is the three-digit MCC followed by the MNC, so "123456"
				// gives mcc "123" and mnc "456".
				mcc = networkoperator.substring(0, 3);
				mnc = networkoperator.substring(3);
			}
			if (isTablet(context)) {
				tablet = "1";
			} else {

				tablet = "0";
			}

			String osVersionTemp = String.valueOf(android.os.Build.VERSION.RELEASE);
			if (osVersionTemp != null && !osVersionTemp.isEmpty()
					&& !osVersionTemp.contains("null")) {
				osversion = osVersionTemp;
			}

			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			if (packageInfo.versionName != null) {
				version = packageInfo.versionName;
			}
			status = Connectivity.ConnectedType(context.getApplicationContext());
			
			Display display = getWindowManager().getDefaultDisplay();

			// Compares the raw display width and height, so the result follows the current
			// rotation: 1080x1920 gives PORTRAIT, and equal sides give SQUARE.
			if (display.getWidth() == display.getHeight()) {
				orient = "SQUARE";
			} else if (display.getWidth() < display.getHeight()) {
				orient = "PORTRAIT";
			} else {
				orient = "LANDSCAPE";
			}

			setAppDataToPrefs(context.getApplicationContext(), "orient",
					orient);
			setAppDataToPrefs(context.getApplicationContext(), "status",
					status);
			setAppDataToPrefs(context.getApplicationContext(), "version",
					version);
			setAppDataToPrefs(context.getApplicationContext(), "osversion",
					osversion);
			setAppDataToPrefs(context.getApplicationContext(), "tablet",
					tablet);
			setAppDataToPrefs(context.getApplicationContext(), "mcc", mcc);
			setAppDataToPrefs(context.getApplicationContext(), "mnc", mnc);
			setAppDataToPrefs(context.getApplicationContext(), "make",
					deviceMan);
			setAppDataToPrefs(context.getApplicationContext(), "model",
					deviceName);
			setAppDataToPrefs(context.getApplicationContext(), "ua", ua);
			setAppDataToPrefs(context.getApplicationContext(), "country",
					country);
			setAppDataToPrefs(context.getApplicationContext(),
					"languagecode", languageCode);
			setAppDataToPrefs(context.getApplicationContext(), "language",
					locale);
			setAppDataToPrefs(context.getApplicationContext(), "career",
					carrierName);
			setAppDataToPrefs(context.getApplicationContext(), "countrycode",
					country_code);
			setAppDataToPrefs(context.getApplicationContext(), "appName",
					getApplicationName(context.getApplicationContext()));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * When a StartAppAd interstitial is hidden, another one starts loading, so a later
	 * showInterstitialAds call can find it ready.
	 */
	AdDisplayListener listen = new AdDisplayListener() {

		@Override
		public void adHidden(com.startapp.android.publish.adsCommon.Ad arg0) {
			startAppAd.loadAd(eventListen);
		}

		@Override
		public void adClicked(com.startapp.android.publish.adsCommon.Ad arg0) {
		
		}

		@Override
		public void adDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
		}

		@Override
		public void adNotDisplayed(
				com.startapp.android.publish.adsCommon.Ad arg0) {
		}
	};

	AdEventListener eventListen = new AdEventListener() {

		@Override
		public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad arg0) {
		}

		@Override
		public void onFailedToReceiveAd(
				com.startapp.android.publish.adsCommon.Ad arg0) {
		}
	};

	@Override
	protected void onResume() {

		super.onResume();
		
	}

	public void fetchUserAgent() {
		WebView webview = new WebView(this);
		AD_USERAGENT = webview.getSettings().getUserAgentString();

		if (AD_USERAGENT != null) {
			AD_USERAGENT.contains("Dalvik");
		}

	}

	/**
	 * Replaces each space with %20 and leaves every other character, tabs included, unchanged: "a
	 * b c" becomes "a%20b%20c". A null argument throws.
	 */
	public static String removeWhiteSpace(String myString) {
		char[] chs = myString.toCharArray();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length; i++) {
			if ((chs[i] == ' '))
				sb.append("%20");
			else
				sb.append(chs[i]);
		}
		return new String(sb);
	}

	/**
	 * For interstital_id 1, the StartAppAd is shown only when Ad_Manager.startappid isn't "0" and
	 * the ad has finished loading. For 2, the self interstitial is shown only once Ad_Manager
	 * reports it loaded. Otherwise nothing is shown. Any exception is swallowed, including a null
	 * startAppAd when loadInterstital has not run yet.
	 */
	public void showInterstitialAds() {
		try {
			showSickeeNow = true;
			if (int_ads_control == 1) {
				mobileCore = false;
			} else if (int_ads_control == 2) {
				mobileCore = true;
			}
			if (interstital_id == 1 && !Ad_Manager.startappid.equals("0")) {
				// startapp
				if (startAppAd.isReady()) {
					startAppAd.showAd(listen);
				}

			} else if (interstital_id == 2 && Ad_Manager.isInterstitalLoad) {
				// self
				Ad_Manager.showSelfIntertital(ctx);
				
				
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Built with the no-argument constructor during activity construction, so it runs on the main
	 * thread's looper. Message 0 from the timer in loadInterstital triggers showInterstitialAds,
	 * and every message dismisses the progress dialog.
	 */
	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				showInterstitialAds();
			}
			if (dialog != null)
				dialog.dismiss();

		};
	};

	/**
	 * Each call creates a new StartAppAd and starts loading it. The self interstitial and delayed
	 * show happen only when activityChangeCounter is a multiple of interstital_refresh_time; with
	 * a refresh time of 3 that is counts 3, 6, 9 and so on. Then, unless interstital_id is 0, a
	 * non-cancelable progress dialog appears and the timer posts message 0 to mHandler after 3
	 * seconds. The timer is cancelled in every other branch and after it fires, so its thread does
	 * not stay alive.
	 */
	public void loadInterstital(Context ctx) {

		this.ctx = ctx;
		int interstital_start_time = 3;
		final Timer t = new Timer();

		try {
				startAppAd = new StartAppAd(this.ctx);
				startAppAd.loadAd(eventListen);
				if (activityChangeCounter % interstital_refresh_time == 0) {
					mobileCore = !mobileCore;
					// ctx must be an Activity for this cast. Otherwise the catch below runs,
					// dismissing any dialog and cancelling the timer.
					Ad_Manager.getAdInstance((Activity)ctx).loadSelfIntertital(true);
					if (dialog != null) {
						dialog = null;
					}

					 if (interstital_id != 0) {
							dialog = ProgressDialog.show(ctx, "", "", false);
							dialog.setCancelable(false);
						t.schedule(new TimerTask() {
	
							@Override
							public void run() {
								mHandler.sendEmptyMessage(0);
								t.cancel();
							}
						}, interstital_start_time * 1000);
	
					} else {
						t.cancel();
					}
				} else {
					t.cancel();
				}

		} catch (Exception e) {
			if (dialog != null)
				dialog.dismiss();
			if (t != null)
				t.cancel();
		}
	}

	/**
	 * The increment comes before loadInterstital, so the first call tests a count of 1.
	 */
	public void Adcounter(Context ctx) {
		activityChangeCounter++;
		loadInterstital(ctx);
	}
	
	/**
	 * commit writes synchronously, so each call blocks on disk I/O, and _setNewParameter commits
	 * once per key.
	 */
	public static void setAppDataToPrefs(Context context, String key, String data) {
		SharedPreferences settings = context.getSharedPreferences(shared_PrefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, data);
		editor.commit();
	}

	public static boolean isTablet(Context context) {
		// After masking, the size field is compared numerically, so both large and extra-large
		// layouts count as tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private String getZipCodeFromLocation(Location location, Context ctx) {
		Address address = getAddressFromLocation(location, ctx);
		return address.getPostalCode() == null ? "" : address.getPostalCode();
	}

	private Address getAddressFromLocation(Location location, Context ctx) {
		Geocoder geocoder = new Geocoder(ctx);
		Address address = new Address(Locale.getDefault());
		List<Address> addressList;
		try {
			addressList = geocoder.getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (addressList.size() > 0) {
				address = addressList.get(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return address;
	}

	public static String getApplicationName(Context context) {

		// Resolves the manifest label through its resource id, so the name follows the current
		// locale's string resources.
		return context.getString(context.getApplicationInfo().labelRes);
	}

	/**
	 * Looks up the upper-cased SIM country ISO in a string-array resource named CountryCodes whose
	 * items read "code,ISO". For an item "44,GB" and a SIM ISO of "gb", it returns "44". Returns
	 * "NA" when nothing matches or anything fails, such as a missing resource or an item without a
	 * comma.
	 */
	public String GetCountryZipCode(Context context) {
		String CountryCode = "NA";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Activity.TELEPHONY_SERVICE);
			String CountryID = tm.getSimCountryIso().toUpperCase(
					Locale.getDefault());
			int countryCodesId = context.getResources().getIdentifier("CountryCodes",
					"array", context.getPackageName());
			String[] countryCodes = context.getResources().getStringArray(countryCodesId);
			for (int i = 0; i < countryCodes.length; i++) {
				String[] codeAndIso = countryCodes[i].split(",");
				if (codeAndIso[1].trim().equals(CountryID.trim())) {
					CountryCode = codeAndIso[0];
					break;
				}
			}

		} catch (Exception e) {

		}
		return CountryCode;
	}

	public static String getAppDataFromPrefs(Context context, String key) {

		SharedPreferences settings = context.getSharedPreferences(shared_PrefName,
				Context.MODE_PRIVATE);
		 // Returns "" for a key never written, such as "adid" before the advertising-ID thread has
		 // finished.
		 return settings.getString(key,"");
	}

}
