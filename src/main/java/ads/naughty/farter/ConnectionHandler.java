/*
 * Blocking HTTP helpers for the ad code. One method downloads and decodes an image into a Bitmap;
 * the others send GET or form-encoded POST requests and read the response body into a String.
 * Every request carries Splash_Call_Activity.AD_USERAGENT as its User-Agent header, so that field
 * should be filled first; Splash_Call_Activity.onCreate does this through fetchUserAgent, and
 * until then the header is "NA". The methods share no state: each builds its own client or
 * connection and returns null on any exception, so callers must treat null as failure. Nothing
 * here switches threads, so on Android these calls belong off the main thread.
 */
package ads.naughty.farter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ConnectionHandler {
	
	/**
	 * Opens a plain HttpURLConnection, decodes the stream with BitmapFactory, then closes the
	 * stream and the connection before returning. A malformed URL, a connection error or any other
	 * exception yields null, and decodeStream itself returns null when the bytes are not an image.
	 */
	public static Bitmap get_AdsImagesFromUrl(String url)
	{
		URL AdImg = null;
		Bitmap Adbmp=null;
		try {
			AdImg = new URL(url);
		    HttpURLConnection conn= (HttpURLConnection)AdImg.openConnection();
		    conn.setRequestProperty( "User-Agent", Splash_Call_Activity.AD_USERAGENT);
		    conn.setDoInput(true);
		    conn.connect();
		    InputStream is = conn.getInputStream();
		    Adbmp = BitmapFactory.decodeStream(is);
		    is.close();
		    conn.disconnect();
			}
			catch (Exception e)
			{
		       e.printStackTrace();
		       return null;
			}
		    return Adbmp;
	}
	
	/**
	 * Reads the body line by line. readLine drops line terminators, so a body of "a\nb" comes back
	 * as "ab". Any exception, including one from a response with no entity, returns null.
	 */
	public static String getAppDataFrmUrl(String url)
	{
		HttpClient httpClient=null;
		StringBuilder builder=null;
		HttpEntity entity=null;
		HttpGet httpGet=null;
		HttpResponse response=null;
		InputStream content = null;
		httpClient= new DefaultHttpClient();
		httpGet = new HttpGet(url);
		httpGet.setHeader( "User-Agent", Splash_Call_Activity.AD_USERAGENT );
		try{
		response = httpClient.execute(httpGet);
		entity= response.getEntity();
		content = entity.getContent();
		BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
		String s = "";
		 builder = new StringBuilder();
		while ((s = buffer.readLine()) != null) {
		builder.append(s);
		}
		buffer.close();
		return builder.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static String get_DataFrmUrl2(String url)
	{
		HttpClient httpClient=null;
		HttpEntity entity=null;
		HttpGet httpGet=null;
		HttpResponse response=null;
		InputStream content = null;
		httpClient= new DefaultHttpClient();
		httpGet = new HttpGet(url);
		httpGet.setHeader( "User-Agent", Splash_Call_Activity.AD_USERAGENT);
		try{
		response = httpClient.execute(httpGet);
		entity= response.getEntity();

		content = entity.getContent();
		}
		catch(Exception e)
		{
			
		 e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Each map entry becomes one form field, in the HashMap's key-iteration order rather than
	 * insertion order. The initial list capacity of 2 only presizes the list; more entries still
	 * fit. The body is read as in getAppDataFrmUrl, with line breaks removed. Null is returned on
	 * any exception, and a null param map also ends there because the loop is inside the try.
	 */
	public static String sendAppPostData(String url,HashMap<String, String> param)
	{
		
			HttpClient httpClient=null;
			StringBuilder builder=null;
			HttpEntity entity=null;
			HttpPost httpPost=null;
			HttpResponse response=null;
			InputStream content = null;
	        httpClient= new DefaultHttpClient();
			httpPost = new HttpPost(url);
			httpPost.setHeader( "User-Agent", Splash_Call_Activity.AD_USERAGENT);
	        try {
	            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(2);
	            for (String key : param.keySet()) {
	    	        nameValuePairs.add(new BasicNameValuePair(key, param.get(key)));
	    	    }
	            
	            // UrlEncodedFormEntity form-encodes keys and values, so a value "a b" is sent as
	            // "a+b".
	            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	            response = httpClient.execute(httpPost);
	            entity= response.getEntity();
				content = entity.getContent();
				
				BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
				String s = "";
				 builder = new StringBuilder();
				while ((s = buffer.readLine()) != null) {
				builder.append(s);
				}
				buffer.close();
				return builder.toString();
	            
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	  return null;
	        }
	        
}
	
}
