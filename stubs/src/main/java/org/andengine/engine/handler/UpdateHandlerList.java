/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.engine.handler;

import java.util.ArrayList;

/**
 * Update handlers of an engine or entity. A handler may register, unregister or clear handlers from
 * inside its own callback: each update runs over a copy and skips what was removed meanwhile.
 */
public class UpdateHandlerList extends ArrayList<IUpdateHandler> {
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this)) {
			if (this.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
