/*
 * Each click acts on the DoQuestAct it was built with, through static helpers or instance methods.
 * Only the answer and answer-sheet buttons call instance members directly.
 */
package app.home.doquest.listeners;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.DoQuestAct;
import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

/**
 * Routes the paging, collect, answer, answer sheet and submit buttons by view id.
 */
public class DoQuestActionListener implements View.OnClickListener {

    public final DoQuestAct activity;

    public DoQuestActionListener(DoQuestAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // Switching on R.id values requires them to be compile-time constants.
        switch(view.getId()) {
            case R.id.text_v_left_arrow:
                DoQuestAct.movePrevious(activity);
                break;
            case R.id.text_v_right_arrow:
                activity.nextQuestion();
                break;
            case R.id.text_v_collect:
                DoQuestAct.collectCurrent(activity);
                break;
            case R.id.text_v_answer:
                // The answer button works only when an adapter exists and the current page's view
                // is cached. If either is missing, it falls through to break without showing
                // anything.
                if(activity.questAdapter != null) {
                    View itemView = activity.questAdapter.findCachedView(activity.questAdapter.viewCache, activity.currentIndex);
                    if(itemView == null) {
                        break;
                    }
                    activity.questAdapter.showResultPanels(itemView);
                }
                break;
            case R.id.text_v_submit_paper:
                DoQuestAct.showAnswerReport(activity);
                break;
            case R.id.text_v_answer_sheet:
                // The answer sheet is opened through the same helper as the report, with the sheet
                // activity class as the target.
                activity.openAnswerReport(AnswerSheetAct.class);
                break;
        }
    }

}
