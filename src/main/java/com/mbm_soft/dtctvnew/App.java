/*
 * Sets up the shared Prefs storage and its editor when the application process starts, before any
 * other code reads them.
 */
package com.mbm_soft.dtctvnew;

import android.app.Application;

import app.client.Prefs;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Prefs.preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        Prefs.editor = Prefs.preferences.edit();
    }
}
