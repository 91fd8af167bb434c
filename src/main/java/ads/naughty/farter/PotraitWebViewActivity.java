/*
 * Full-screen, portrait-locked activity that shows an HTML interstitial passed in the launching
 * Intent. The extra "data" is the markup rendered in the WebView and the extra "url" is a click
 * target. On API levels above KitKat, links tapped inside the page are handed to an ACTION_VIEW
 * Intent instead of loading in place, because only then is the custom client installed. The close
 * button finishes the activity on touch.
 */
package ads.naughty.farter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import zenvovia.games.nf.R;

@SuppressLint("NewApi")
public class PotraitWebViewActivity extends Activity {
	
	private String url = null;
	private String data = null;
    public String defaultAd_ClickUrl = "http://www.studio.example";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature and fullscreen flag are set before setContentView, since
		// requestWindowFeature must be called before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	       setContentView(R.layout.vertical_layout);
	       Bundle extras = getIntent().getExtras();
	       // Without extras nothing is loaded and the close button gets no listener, leaving the
	       // bare layout on screen.
	       if (extras != null) {
	    	   url = extras.getString("url");
	    	   data= extras.getString("data");
			WebView web_View = findViewById(R.id.webView_intertital);
			web_View.loadDataWithBaseURL(null,data,"text/html", "UTF-8",null);
			 configure_interstitalWebViews(web_View);
			 Button btn = findViewById(R.id.closebutton);
			 btn.setOnTouchListener(closeListener);
	       }
	}
	 /**
	  * Enables JavaScript for the ad markup and bypasses the cache. It also makes the background
	  * transparent so the layout shows through, and forces a software layer on API 11 and later.
	  */
	 private void  configure_interstitalWebViews(WebView web_View){
			WebSettings ws = web_View.getSettings();
			ws.setSupportZoom(false);
			ws.setJavaScriptEnabled(true);
			ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
			if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT)
 		    {
 			web_View.setWebViewClient(new WViewClient());
 		    }
			web_View.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT >= 11) {
				web_View.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		
		}
	 private class WViewClient extends WebViewClient {

			/**
			 * Returning true tells the WebView not to load the URL itself; the link opens in
			 * whichever app handles ACTION_VIEW for it.
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView wView, String url) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);

				return true;
			}
		}
	 /**
	  * Reacts only to ACTION_DOWN by opening url, or defaultAd_ClickUrl when no url extra was
	  * given, and then finishing. It returns true for every event, so the rest of the gesture is
	  * consumed.
	  */
	 public OnTouchListener touch_Listener = new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
				try {
					String u = url;
					if(url ==null)
					{
						 u = defaultAd_ClickUrl;
					}
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
						startActivity(i);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
				return true;
			}
		};
		/**
		 * Finishes on the first touch event it receives, normally ACTION_DOWN, then passes the
		 * event on to the view's own handling.
		 */
		public OnTouchListener closeListener = new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return v.onTouchEvent(event);
			}
		};
}
