/*
 * Entry point of the AIR native extension: each createContext call builds a fresh NDFREContext,
 * keeps it as the context dispose later releases, and registers it with ResourceIdManager.
 */
package com.meltavex.platform;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import content.util.ResourceIdManager;

public class Extension implements FREExtension 
{
	private FREContext context;
	public static final String TAG = "nceo";
	@Override
	public FREContext createContext(String type) {
		Log.i(TAG, "createContext");
		context = new NDFREContext();
		ResourceIdManager.getInstance().setContext(context);
		return context;
	}


	
	@Override
	public void dispose() {
		context.dispose();
		context = null;
	}


	@Override
	public void initialize() {
		
	}

}
