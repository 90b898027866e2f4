/*
 * Prints what a real first start shows and asserts nothing. The output is the title bar text
 * followed by every shown, non-empty TextView under main_container, in layout order.
 */
package com.selsavik.wisdom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: does the launcher's part and no more. It starts WelcomeActivity, follows the
 * intent that it starts into MainActivity and prints what the home tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The intent WelcomeActivity started is passed on unchanged, so MainActivity gets the same
        // extras as in a real start.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("title: " + ((TextView) main.findViewById(R.id.tv_navi_title)).getText());
        print(main.findViewById(R.id.main_container));
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so only texts on the showing
        // tab are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
