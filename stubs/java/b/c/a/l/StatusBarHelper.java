// Stand-in for the outside status bar helper (kept under its shrunk package), written for this project.
package b.c.a.l;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * Readies the window so that a status bar colour set later is drawn: the window draws the
     * system bar backgrounds itself and the status bar is no longer translucent.
     */
    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
