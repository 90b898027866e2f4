/*
 * Switches the main screen's tab on a click, using the clicked view's id as the tab key.
 */
package app.main;

import android.view.View;

import com.selsavik.wisdom.MainActivity;

public class TabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicking the tab that is already selected does nothing. Otherwise the fragment is shown
        // and the tab highlighted before the id is stored, so the stored id and the visible tab
        // agree afterwards.
        if(view.getId() != MainActivity.readSelectedTabId(activity)){
            MainActivity.showFragmentOf(activity, view.getId());
            MainActivity.highlightTabOf(activity, view.getId());
            MainActivity.storeSelectedTabId(activity, view.getId());
        }
    }
}
