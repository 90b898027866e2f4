package app.home.answerreport.ui;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.answerreport.AnswerReportAct;

/**
 * Calls openMainWithFragment on the report activity, but only for clicks from the navigation image.
 */
public class AnswerReportBackListener implements View.OnClickListener {

    public final AnswerReportAct activity;

    public AnswerReportBackListener(AnswerReportAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_navi_img) {
            activity.openMainWithFragment();
        }
    }

}
