/*
 * Holds ten int constants written in hexadecimal, where each value equals the decimal number in
 * its own name; for example, 0x0a17 is 10·256 + 1·16 + 7 = 2583.
 */
package com.jaldenia.Config;

/**
 * Message id constants.
 */
public class MessageIds {
	/**
	 * The first five values match the five category ids in ApiPaths.
	 */
	public final static int MESSAGE_ID_2583 = 0x0a17;
	public final static int MESSAGE_ID_2585 = 0x0a19;
	public final static int MESSAGE_ID_2588 = 0x0a1c;
	public final static int MESSAGE_ID_4160 = 0x1040;
	public final static int MESSAGE_ID_2581 = 0x0a15;
	public final static int MESSAGE_ID_733 = 0x02dd;
	public final static int MESSAGE_ID_640 = 0x0280;
	public final static int MESSAGE_ID_523 = 0x020b;
	public final static int MESSAGE_ID_2338 = 0x0922;
	public final static int MESSAGE_ID_611 = 0x0263;
}
