/*
 * Starts the report from the answer sheet when the submit-paper view is clicked.
 */
package app.home.answerreport.ui;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

public class AnswerSheetSubmitListener implements View.OnClickListener {

    public final AnswerSheetAct activity;

    public AnswerSheetSubmitListener(AnswerSheetAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // Clicks from other views are ignored.
        if (view.getId() == R.id.text_v_submit_paper) {
            activity.startReport();
        }
    }

}
