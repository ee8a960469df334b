/*
 * An Application class whose only helper stores a given install time. apply writes the preference
 * asynchronously, so the value is readable at once but reaches disk later.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The application.
 */
public class MyApplication extends Application {

    /**
     * Keeps the install time, in ms, in the app's preferences as "install_time".
     */
    public static void saveInstallTime(Context context, long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("install_time", time).apply();
    }
}
