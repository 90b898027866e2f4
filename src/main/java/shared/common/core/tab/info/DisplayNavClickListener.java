/*
 * Keeps the DisplayInfoAct it was built with and, on each click, compares the view id with the
 * navigation image id. A match calls the static onNaviBack with that stored activity, and any
 * other view does nothing, so one instance can sit on several views.
 */
package shared.common.core.tab.info;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.info.DisplayInfoAct;

/**
 * Acts only on clicks from the navigation image and hands them to DisplayInfoAct.onNaviBack.
 */
public class DisplayNavClickListener implements View.OnClickListener {

    public final DisplayInfoAct activity;

    public DisplayNavClickListener(DisplayInfoAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_navi_img) {
            DisplayInfoAct.onNaviBack(activity);
        }
    }

}
