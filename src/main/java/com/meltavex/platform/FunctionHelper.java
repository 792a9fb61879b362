package com.meltavex.platform;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the functions in NDFREContext: an error thrown by invoke is logged and the caller gets
 * null.
 */
public abstract class FunctionHelper implements FREFunction {

	public abstract FREObject invoke(FREContext p_context, FREObject[] p_args) throws Throwable;

	@Override
	public FREObject call(FREContext p_context, FREObject[] p_args) {
		try {
			return invoke(p_context, p_args);
		} catch (Throwable e) {
			Log.e(NDFREContext.TAG, "function failed", e);
			return null;
		}
	}
}
