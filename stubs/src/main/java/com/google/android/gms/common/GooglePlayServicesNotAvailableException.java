/* Stand-in for Google Play services (not served by any registry here); see README. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
	public GooglePlayServicesNotAvailableException(final String message) {
		super(message);
	}
}
