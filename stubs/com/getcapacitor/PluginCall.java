// Stand-in for Capacitor's PluginCall: one call from the web layer, its options and its outcome.
package com.getcapacitor;

public class PluginCall {
	private final JSObject data;
	public JSObject result;
	public String errorMessage;
	public String errorCode;

	public PluginCall(JSObject data) {
		this.data = data;
	}

	public Boolean getBoolean(String name) {
		Object value = data.opt(name);
		return value instanceof Boolean ? (Boolean) value : null;
	}

	public void resolve(JSObject result) {
		this.result = result;
	}

	public void reject(String message, String code) {
		errorMessage = message;
		errorCode = code;
	}

	/**
	 * The exception is ignored here, while Capacitor's PluginCall logs it.
	 */
	public void reject(String message, String code, Exception error) {
		reject(message, code);
	}
}
