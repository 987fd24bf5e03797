// Stand-in for Capacitor's JSObject: a JSON object whose put throws no checked exception.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
	/**
	 * A bad entry throws here, unlike Capacitor's JSObject, which drops it.
	 */
	@Override
	public JSObject put(String name, Object value) {
		try {
			super.put(name, value);
		} catch (JSONException error) {
			throw new IllegalArgumentException(error);
		}
		return this;
	}
}
