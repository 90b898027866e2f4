package app.home.answerreport.ui;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

/**
 * Forwards clicks from the navigation image to the activity's back dispatcher. Other views are ignored.
 */
public class AnswerSheetBackListener implements View.OnClickListener {

    public final AnswerSheetAct activity;

    public AnswerSheetBackListener(AnswerSheetAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_navi_img) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

}
