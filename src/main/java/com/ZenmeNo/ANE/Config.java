/*
 * Holds the file name under which the push address is saved.
 */
package com.ZenmeNo.ANE;

public class Config {
public static final String E_SAVE_PUSH_PATH = "pushAddr.addr";
}
