package ads.naughty.farter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by FGService when the game's task is removed; it has nothing to run and stops itself.
 */
public class AdGameService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
