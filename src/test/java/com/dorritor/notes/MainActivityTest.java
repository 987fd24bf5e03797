/*
 * Robolectric tests that send calls to the ScreenPrivacy plugin through the activity's
 * callPluginMethod and check the outcome by reading FLAG_SECURE from the window flags. setup()
 * takes each activity through create, start and resume, so its plugins exist before the first
 * call. JUnit makes a new instance for each test, so each test gets its own activity.
 */
package com.dorritor.notes;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	private PluginCall setProtected(Object enabled) throws Exception {
		// The value goes into the options unchanged, so the String "yes" reaches the plugin as a
		// non-Boolean, which the test expects to be rejected.
		PluginCall call = new PluginCall(new JSObject().put("enabled", enabled));
		activity.callPluginMethod("ScreenPrivacy", "setProtected", call);
		return call;
	}

	private boolean secure() {
		// The window flags are a bit set, so the mask keeps only FLAG_SECURE and ignores every
		// other flag.
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
	}

	@Test
	public void setProtectedTurnsTheFlagOnAndOffAndNeedsABoolean() throws Exception {
		assertEquals("{\"enabled\":true}", setProtected(true).result.toString());
		assertEquals(true, secure());
		setProtected(false);
		assertEquals(false, secure());
		assertEquals("INVALID_ARGUMENT", setProtected("yes").errorCode);
	}

	@Test
	public void resumeReappliesTheLastValue() throws Exception {
		setProtected(true);
		// Clearing the flag directly on the window shows that resume sets it again from the last
		// requested value rather than keeping the window's current state.
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		controller.pause().resume();
		assertEquals(true, secure());
	}

	@Test
	public void destroyClearsTheFlagAndRefusesLaterCalls() throws Exception {
		setProtected(true);
		controller.pause().stop().destroy();
		assertEquals(false, secure());
		// A call made after destroy is expected to be refused with this code rather than changing
		// the window.
		assertEquals("ACTIVITY_UNAVAILABLE", setProtected(true).errorCode);
	}
}
