/*
 * Reads the active network from ConnectivityManager and turns it into yes/no answers (connected at
 * all, on Wi-Fi, on mobile, fast) or into a coarse label: "wifi", "2G", "3G", "4G" or "NA". Every
 * check goes through getNetworkInfo, so the answers reflect only the network the system reports as
 * active when the call is made. Each check treats a null result as not connected.
 * Splash_Call_Activity uses isConnectedFast to set its connection-speed flag and ConnectedType for
 * the status it stores in preferences.
 */
package ads.naughty.farter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class Connectivity {

	/**
	 * Returns null when no network is active; each caller in this class tests for that before
	 * using the result.
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * Check if there is any connectivity
	 */
	public static boolean isConnected(Context context) {
		NetworkInfo info = Connectivity.getNetworkInfo(context);
		return (info != null && info.isConnected());
	}

	/**
	 * Check if there is any connectivity to a Wifi network
	 */
	public static boolean isConnectedWifi(Context context) {
		NetworkInfo info = Connectivity.getNetworkInfo(context);
		return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Check if there is any connectivity to a mobile network
	 */
	public static boolean isConnectedMobile(Context context) {
		NetworkInfo info = Connectivity.getNetworkInfo(context);
		return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);
	}

	/**
	 * Check if there is fast connectivity
	 */
	public static boolean isConnectedFast(Context context) {
		NetworkInfo info = Connectivity.getNetworkInfo(context);
		// The && chain short-circuits, so isConnectionFast only sees the type and subtype of a
		// network that is non-null and connected.
		return (info != null && info.isConnected() && Connectivity
				.isConnectionFast(info.getType(), info.getSubtype(), context));
	}

	/**
	 * Check if the connection is fast; Wifi always counts as fast,
	 * otherwise the subtype decides.
	 */
	public static boolean isConnectionFast(int type, int subType, Context cxt) {
		// Wi-Fi returns true before the subtype is looked at. Any other type, mobile or not, falls
		// through to the subtype table below.
		if (type == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		Log.v("**************************SubType:", "Subtype:" + subType);
		// 2G-class subtypes (GPRS, EDGE, CDMA, 1xRTT, iDEN) count as slow and 3G/4G ones as fast.
		// For example, EDGE gives false while HSPAP gives true. Any subtype not listed, including
		// NETWORK_TYPE_UNKNOWN, falls to default and counts as slow.
		switch (subType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return false;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return false;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return false;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return true;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return false;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return true;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return true;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return true;
		default:
			return false;
		}
	}
	
	
	/**
	 * Returns "NA" when there is no active network or it is not connected; otherwise returns the
	 * label from ConnectionType. A connected LTE mobile network, for example, yields "4G".
	 */
	public static String ConnectedType(Context cxt)
	{
		String Status="NA";
		NetworkInfo info = Connectivity.getNetworkInfo(cxt);
		
		if(info !=null){
			if(info.isConnected())
			{
			Status=ConnectionType(info.getType(),info.getSubtype());
			}
			else
				Status="NA";
		}
		else
			Status="NA";
		
		return Status ;
	}
	
	/**
	 * Wi-Fi always gives "wifi". A mobile subtype gives "2G", "3G" or "4G", and every other type
	 * or unlisted mobile subtype gives "NA". Most cases return directly. The EVDO_A case instead
	 * breaks out and reaches the final return, which still yields "3G".
	 */
	public static String ConnectionType(int type, int subType)
	{
		String st="NA";
		if (type == ConnectivityManager.TYPE_WIFI) {
			st= "wifi";
		} else if (type == ConnectivityManager.TYPE_MOBILE) {
			switch (subType) {
			
			/** Current network is GPRS */
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return st= "2G";
				
				
			/** Current network is EDGE */
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return st= "2G";
				
			/** Current network is UMTS */
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return st= "3G";
			
			/** Current network is HSDPA */
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return st= "3G";
				
			/** Current network is HSPA */
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return st= "3G";
				
			/** Current network is HSUPA */
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return st= "3G";
				
			/** Unknown network class */
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				return st= "NA";
			
			/** Current network is LTE */
			 case TelephonyManager.NETWORK_TYPE_LTE: 
			    	// LTE is the only subtype labelled "4G", while isConnectionFast groups it with
			    	// the 3G subtypes as fast.
			    	return  st= "4G"; 
				
			case TelephonyManager.NETWORK_TYPE_1xRTT:
                return st=  "2G"; 
                
            case TelephonyManager.NETWORK_TYPE_CDMA:
            	return st=  "2G"; 
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            	return st=  "3G"; 
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
        		st="3G"; 
        		break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            	return st=  "3G"; 
            case TelephonyManager.NETWORK_TYPE_IDEN:
            	return st=  "2G"; 
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            	return st=  "3G"; 
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            	return st=  "3G"; 
            default:
            	return st=  "NA";
            
            	
			}
		} else {
			return st="NA";
		}
		return st;
	}
	
}
