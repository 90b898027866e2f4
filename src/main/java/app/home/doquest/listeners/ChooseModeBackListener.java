package app.home.doquest.listeners;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.ChooseDoQuestModeAct;

/**
 * Acts only on clicks from the navigation image and hands them to ChooseDoQuestModeAct.navigateBack.
 */
public class ChooseModeBackListener implements View.OnClickListener {

    public final ChooseDoQuestModeAct activity;

    public ChooseModeBackListener(ChooseDoQuestModeAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_navi_img) {
            ChooseDoQuestModeAct.navigateBack(activity);
        }
    }

}
