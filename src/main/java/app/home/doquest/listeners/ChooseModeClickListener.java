/*
 * Launches the question screen in quiz or practice mode, depending on which mode view was clicked.
 */
package app.home.doquest.listeners;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.ChooseDoQuestModeAct;

public class ChooseModeClickListener implements View.OnClickListener {

    public final ChooseDoQuestModeAct activity;

    public ChooseModeClickListener(ChooseDoQuestModeAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // The mode strings passed here are the values the question screen reads. Clicks from any
        // other id do nothing.
        if (view.getId() == R.id.text_v_quiz) {
            ChooseDoQuestModeAct.launchDoQuest(activity, "QuizMode");
        } else if (view.getId() == R.id.text_v_practice) {
            ChooseDoQuestModeAct.launchDoQuest(activity, "PracticeMode");
        }
    }

}
