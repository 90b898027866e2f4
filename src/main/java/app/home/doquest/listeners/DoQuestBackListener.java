package app.home.doquest.listeners;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.DoQuestAct;

/**
 * Forwards clicks from the navigation image to DoQuestAct.goBack. Other view ids are ignored.
 */
public class DoQuestBackListener implements View.OnClickListener {

    public final DoQuestAct activity;

    public DoQuestBackListener(DoQuestAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_navi_img) {
            DoQuestAct.goBack(activity);
        }
    }

}
