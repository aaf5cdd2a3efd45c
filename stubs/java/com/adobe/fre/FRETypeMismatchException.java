/* Stand-in for the Adobe AIR runtime's native-extension API (com.adobe.fre): checked exception, the value is not of the asked type. */
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
	public FRETypeMismatchException(String message) {
		super(message);
	}
}
