/*
 * Static, mutable app-wide values; store is fetched via UserModel.getOrCreateInstance when the
 * class first loads.
 */
package com.jaldenia.manager;

import app.data.UserModel;

public class AppConstants {

    public static UserModel store = UserModel.getOrCreateInstance();
    public static int modeDefault = 1;
    public static int requestStart = 20001;
    public static int requestEnd = 30001;

}
