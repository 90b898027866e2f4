/*
 * Test helper that imitates the app's own navigation under Robolectric. main builds the welcome
 * screen and follows it to MainActivity. follow drains the main looper and builds whatever
 * activity the given one started last. launch creates any activity from its intent's component
 * class.
 */
package com.selsavik.wisdom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Test helper: starts the app as the launcher does, and follows the activities it starts. */
public class AppStart {
    /** WelcomeActivity, then the MainActivity that it starts. */
    public static MainActivity main() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return (MainActivity) follow(welcome);
    }

    /** Starts the activity that {@code from} started last, with its intent. */
    public static Activity follow(Activity from) {
        // Idling first lets posted work, such as a delayed start, run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return launch(next);
    }

    public static Activity launch(Intent intent) {
        try {
            // The component's class name is resolved by reflection, so only explicit intents work
            // here. setup then takes the activity through create, start and resume.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
