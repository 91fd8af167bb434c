/*
 * Checks ConnectionHandler's GET, POST and image download against a local HTTP server. The server
 * echoes the method, the User-Agent and the decoded body, or serves a PNG asset for /image.png.
 * Further checks confirm that a refused connection gives null from all three calls, and that
 * Connectivity.ConnectedType maps shadowed network states to wifi, 2G, 3G, 4G or NA.
 */
package ads.naughty.farter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

	private HttpServer server;
	private String base;

	@Before
	public void serve() throws Exception {
		// This is set first because the echoed User-Agent is compared with it, which shows that
		// ConnectionHandler sends this static value.
		Splash_Call_Activity.AD_USERAGENT = "NaughtyAgent";
		// Port 0 lets the system choose a free port, and base is built from the port it picked.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body;
			if (exchange.getRequestURI().getPath().equals("/image.png")) {
				try (InputStream png = RuntimeEnvironment.getApplication().getAssets().open("guyscene/fart_effect.png")) {
					body = png.readAllBytes();
				}
			} else {
				String request = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
				body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("User-Agent") + "\n"
						+ URLDecoder.decode(request, "UTF-8")).getBytes("UTF-8");
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void getPostAndImageWithTheAdUserAgent() {
		// The expected text lacks the echo's newline, because the lines read back are joined
		// without one.
		assertEquals("GET NaughtyAgent", ConnectionHandler.getAppDataFrmUrl(base + "/page"));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appid", "5012");
		// The map {appid=5012} reaches the server as the form body appid=5012, so the echo is the
		// method line followed directly by that body.
		assertEquals("POST NaughtyAgentappid=5012", ConnectionHandler.sendAppPostData(base + "/post", params));

		Bitmap image = ConnectionHandler.get_AdsImagesFromUrl(base + "/image.png");
		assertNotNull(image);
		// A width of 32 shows that the served PNG bytes were decoded into a Bitmap.
		assertEquals(32, image.getWidth());
	}

	@Test
	public void aRefusedConnectionGivesNull() throws Exception {
		int closedPort;
		// Binding port 0 and closing the socket straight away gives a port with no listener, so
		// each connection to it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + closedPort + "/page";
		assertNull(ConnectionHandler.getAppDataFrmUrl(url));
		assertNull(ConnectionHandler.sendAppPostData(url, new HashMap<String, String>()));
		assertNull(ConnectionHandler.get_AdsImagesFromUrl(url));
	}

	@Test
	public void connectedTypeTellsWifiMobileGenerationsAndNone() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		setNetwork(manager, ConnectivityManager.TYPE_WIFI, 0, true);
		assertEquals("wifi", Connectivity.ConnectedType(context));
		setNetwork(manager, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true);
		assertEquals("3G", Connectivity.ConnectedType(context));
		setNetwork(manager, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true);
		assertEquals("2G", Connectivity.ConnectedType(context));
		setNetwork(manager, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
		assertEquals("4G", Connectivity.ConnectedType(context));
		// A mobile LTE network that is not connected still gives NA, and so does having no active
		// network at all.
		setNetwork(manager, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false);
		assertEquals("NA", Connectivity.ConnectedType(context));
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals("NA", Connectivity.ConnectedType(context));
	}

	/**
	 * Builds an available network of the given type and subtype whose detailed and plain states
	 * both follow connected.
	 */
	private static void setNetwork(ConnectivityManager manager, int type, int subType, boolean connected) {
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, subType,
				true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}
}
