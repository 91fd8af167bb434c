/*
 * Service whose behaviour lives in onTaskRemoved. When the user removes the app's task, it records
 * "false" under the foreground key in the shared ad preferences, starts AdGameService and stops
 * itself.
 */
package ads.naughty.farter;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FGService extends Service{
   @Override
 public void onCreate() {
     super.onCreate();
 }
   @SuppressLint("NewApi")
@Override
   public void onTaskRemoved(Intent rootIntent) {        
           // Mark the app as in background, start the ad service and stop this one.
   	try
	   {
	   	    // Any exception from these three steps is swallowed, so super.onTaskRemoved still
	   	    // runs.
	   	    Splash_Call_Activity.setAppDataToPrefs(this,Splash_Call_Activity._isAppInForground,"false");
	   	    startService(new Intent(this,AdGameService.class));
	           this.stopSelf();
	   }
	   catch(Exception e){ }
          
           super.onTaskRemoved(rootIntent);
   }
 @Override
 public IBinder onBind(Intent intent) {
     // Returning null means the service can only be started, not bound.
     return null;
 }
}
