// Stand-in for the Adobe AIR runtime's FREContext: the host attaches its Activity with setActivity,
// and status events go to the log, as the runtime would hand them to ActionScript.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		Log.i("FREContext", "status event " + code + " level " + level);
	}

	/** Resolves "type.name", such as "layout.loading_bar", through the activity's resources. */
	public int getResourceId(String typeAndName) {
		String[] parts = typeAndName.split("\\.", 2);
		return activity.getResources().getIdentifier(parts[1], parts[0], activity.getPackageName());
	}
}
