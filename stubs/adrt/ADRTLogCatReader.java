// Stand-in for AIDE's debug runtime, which AIDE's build adds to send the app's log to the IDE.
// There is no IDE here, so it does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

	public static void onContext(Context context, String ide) {
	}
}
