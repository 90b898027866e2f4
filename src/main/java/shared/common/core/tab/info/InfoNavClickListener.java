/*
 * Keeps the InfoAct it was built with and calls InfoAct's static onNaviBack with it when the
 * clicked view is the navigation image. Clicks on any other view are ignored.
 */
package shared.common.core.tab.info;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.info.InfoAct;

/**
 * Acts only on clicks from the navigation image and hands them to InfoAct.onNaviBack.
 */
public class InfoNavClickListener implements View.OnClickListener {

    public final InfoAct activity;

    public InfoNavClickListener(InfoAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_navi_img) {
            InfoAct.onNaviBack(activity);
        }
    }

}
