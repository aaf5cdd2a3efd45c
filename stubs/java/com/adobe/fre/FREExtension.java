/* Stand-in for the Adobe AIR runtime's native-extension API (com.adobe.fre): the entry point the extension descriptor names. */
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
