package com.meltavex.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: plays the AIR host. Loads the extension, attaches an activity, calls the function
 * named by -Dfunction with the comma-separated -Dargs (whole numbers as ints) and prints the result.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	@Test
	public void run() {
		Extension extension = new Extension();
		extension.initialize();
		FREContext context = extension.createContext("");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		context.setActivity(activity);
		String name = System.getProperty("function", "getSceneSize");
		String[] values = System.getProperty("args", "").isEmpty() ? new String[0] : System.getProperty("args").split(",");
		FREObject[] args = new FREObject[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = values[i].matches("-?\\d+") ? FREObject.newObject(Integer.parseInt(values[i]))
					: FREObject.newObject(values[i]);
		}
		FREObject result = context.getFunctions().get(name).call(context, args);
		System.out.println(name + " returned " + (result == null ? "null" : result.getAsString()));
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("started activity: " + (started == null ? "none" : started.toUri(0)));
		extension.dispose();
	}
}
