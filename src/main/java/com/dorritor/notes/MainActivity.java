/*
 * Hosts the Capacitor bridge with one plugin.
 */
package com.dorritor.notes;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must precede super.onCreate, which builds the bridge.
		registerPlugin(ScreenPrivacyPlugin.class);
		super.onCreate(savedInstanceState);
	}

}
