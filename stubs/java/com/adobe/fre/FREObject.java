/* Stand-in for the Adobe AIR runtime's native-extension API (com.adobe.fre): a value passed between AIR and Java. */
package com.adobe.fre;

public class FREObject {
	private final Object value;

	/** The runtime side wraps each ActionScript argument (String, Integer, Boolean). */
	FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).intValue()) {
			return ((Number) value).intValue();
		}
		throw new FRETypeMismatchException("not an int: " + value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		if (value instanceof String) {
			return (String) value;
		}
		throw new FRETypeMismatchException("not a String: " + value);
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		throw new FRETypeMismatchException("not a Boolean: " + value);
	}
}
