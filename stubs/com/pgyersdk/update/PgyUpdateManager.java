// Stand-in for the Pgyer SDK's update check. The SDK is not on Maven Central and its distribution
// service can't be reached here, so it offers no update.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

	public static void register(Activity activity) {
	}
}
