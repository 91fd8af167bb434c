/* Stand-in for the StartApp ad SDK (not served by any registry here): there is no ad network here; see README. */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
