/*
 * Stores the application instance in a static field, so code without its own Context can reach one
 * after onCreate.
 */
package com.selsavik.wisdom;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
