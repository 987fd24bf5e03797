/*
 * Lets the web layer toggle screen-capture protection by setting or clearing FLAG_SECURE on the
 * activity window. setProtected validates its argument, applies the flag on the UI thread and then
 * stores it as the desired state, which handleOnResume reapplies. Once destroyed, later calls
 * reject or skip, and the flag is cleared.
 */
package com.dorritor.notes;

import android.app.Activity;
import android.view.WindowManager;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "ScreenPrivacy")
public class ScreenPrivacyPlugin extends Plugin {
	/**
	 * Last successfully applied state; read and written only inside UI-thread runnables.
	 */
	private boolean desiredProtected = false;
	/**
	 * Volatile so queued UI runnables see a destroy that happened after they were posted.
	 */
	private volatile boolean destroyed = false;

	@PluginMethod
	public void setProtected(PluginCall call) {
		Boolean enabled = call.getBoolean("enabled");
		if (enabled == null) {
			call.reject("enabled must be a boolean", "INVALID_ARGUMENT");
			return;
		}

		Activity activity = getActivity();
		if (activity == null || destroyed) {
			call.reject("The activity is unavailable", "ACTIVITY_UNAVAILABLE");
			return;
		}

		activity.runOnUiThread(() -> {
			// Re-checked because the activity may have been destroyed between posting and running.
			if (destroyed || activity.isDestroyed()) {
				call.reject("The activity is unavailable", "ACTIVITY_UNAVAILABLE");
				return;
			}

			try {
				applyProtection(activity, enabled);
				// Recorded only after the flag applies, so a failure keeps the previous state.
				desiredProtected = enabled;
				JSObject result = new JSObject();
				result.put("enabled", enabled);
				call.resolve(result);
			} catch (RuntimeException error) {
				call.reject(
					"Unable to update screen capture protection",
					"SCREEN_PRIVACY_FAILED",
					error
				);
			}
		});
	}

	@Override
	protected void handleOnResume() {
		super.handleOnResume();
		Activity activity = getActivity();
		if (activity == null || destroyed) {
			return;
		}

		activity.runOnUiThread(() -> {
			if (destroyed || activity.isDestroyed()) {
				return;
			}
			applyProtection(activity, desiredProtected);
		});
	}

	@Override
	protected void handleOnDestroy() {
		destroyed = true;
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(() -> {
				desiredProtected = false;
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
			});
		}
		super.handleOnDestroy();
	}

	private void applyProtection(Activity activity, boolean enabled) {
		if (enabled) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}
}
