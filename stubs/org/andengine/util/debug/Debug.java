// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
