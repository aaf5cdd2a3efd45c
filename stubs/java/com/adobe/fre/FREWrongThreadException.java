/* Stand-in for the Adobe AIR runtime's native-extension API (com.adobe.fre): checked exception, called off the thread of the runtime call. */
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
