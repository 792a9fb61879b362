// Stand-in for the Adobe AIR runtime's FREExtension (not available here): the runtime loads it.
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String type);

	void dispose();

	void initialize();
}
