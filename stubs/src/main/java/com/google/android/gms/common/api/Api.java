/* Stand-in for Google Play services (not served by any registry here); see README. */
package com.google.android.gms.common.api;

/** An API that a GoogleApiClient can be built with. */
public final class Api {
	private final String name;

	public Api(final String name) {
		this.name = name;
	}
}
