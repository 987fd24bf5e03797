// Stand-in for Capacitor's BridgeActivity: makes the registered plugins and hands on calls and the lifecycle.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeActivity extends Activity {
	private final List<Class<? extends Plugin>> pluginClasses = new ArrayList<>();
	private final Map<String, Plugin> plugins = new HashMap<>();

	public void registerPlugin(Class<? extends Plugin> pluginClass) {
		pluginClasses.add(pluginClass);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (Class<? extends Plugin> pluginClass : pluginClasses) {
			try {
				Plugin plugin = pluginClass.getConstructor().newInstance();
				plugin.activity = this;
				plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
			} catch (ReflectiveOperationException error) {
				throw new IllegalStateException(error);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only resume and destroy reach the plugins here, while Capacitor's BridgeActivity also
		// passes on start, pause and stop.
		plugins.values().forEach(Plugin::handleOnResume);
	}

	@Override
	public void onDestroy() {
		plugins.values().forEach(Plugin::handleOnDestroy);
		super.onDestroy();
	}

	/**
	 * Calls run at once on the caller's thread, unlike Capacitor's bridge, which queues them on
	 * its own plugin thread.
	 */
	public void callPluginMethod(String pluginId, String methodName, PluginCall call)
		throws ReflectiveOperationException {
		Plugin plugin = plugins.get(pluginId);
		Method method = plugin == null ? null : plugin.getClass().getMethod(methodName, PluginCall.class);
		if (method == null || !method.isAnnotationPresent(PluginMethod.class)) {
			throw new NoSuchMethodException(pluginId + "." + methodName);
		}
		method.invoke(plugin, call);
	}
}
