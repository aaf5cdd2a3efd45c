package com.adobe.fre;

import android.app.Activity;

import com.ZenmeNo.ANEExtension;

import java.util.Map;

/**
 * The AIR runtime's part (test side, beside the com.adobe.fre stand-in, whose FREObject and
 * FREContext.attach are package-private): loads the extension as its descriptor names it, creates
 * its context on the AIR host activity and calls the context's functions by name.
 */
public class AirHost {
	public final FREExtension extension = new ANEExtension();
	public final FREContext context;
	private final Map<String, FREFunction> functions;

	public AirHost(Activity hostActivity) {
		extension.initialize();
		context = extension.createContext("");
		context.attach(hostActivity);
		functions = context.getFunctions();
	}

	/** Calls a function by name; each argument becomes an FREObject (String, Integer or Boolean). */
	public FREObject call(String name, Object... args) {
		FREFunction function = functions.get(name);
		if (function == null) {
			throw new IllegalArgumentException("no function " + name);
		}
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = new FREObject(args[i]);
		}
		return function.call(context, objects);
	}

	/** The value an FREObject carries, as ActionScript would see it (null for a null result). */
	public static String text(FREObject result) throws Exception {
		return result == null ? null : result.getAsString();
	}
}
