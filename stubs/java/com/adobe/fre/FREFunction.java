/* Stand-in for the Adobe AIR runtime's native-extension API (com.adobe.fre, FlashRuntimeExtensions.jar): a function AIR calls by name. */
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
