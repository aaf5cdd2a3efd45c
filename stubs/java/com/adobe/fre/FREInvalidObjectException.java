/* Stand-in for the Adobe AIR runtime's native-extension API (com.adobe.fre): checked exception, the object is no longer valid. */
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
