// Stand-in for Capacitor's Plugin: a plugin bound to the activity of the bridge that made it.
package com.getcapacitor;

import android.app.Activity;

public class Plugin {
	Activity activity;

	public Activity getActivity() {
		return activity;
	}

	protected void handleOnResume() {
	}

	protected void handleOnDestroy() {
	}
}
