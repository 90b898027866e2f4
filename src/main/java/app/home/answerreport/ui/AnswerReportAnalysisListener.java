/*
 * Starts DoQuestAct in practice mode to review the finished quiz. The intent carries the
 * activity's inquiry parameters as Gson JSON. The wrong-answer analysis view also passes the wrong
 * questions as JSON and tags the call source as an error review. The full-analysis view tags it as
 * a full review.
 */
package app.home.answerreport.ui;

import android.content.Intent;
import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.DoQuestAct;
import com.selsavik.wisdom.tab.home.answerreport.AnswerReportAct;

public class AnswerReportAnalysisListener implements View.OnClickListener {

    public final AnswerReportAct activity;

    public AnswerReportAnalysisListener(AnswerReportAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, DoQuestAct.class);
        intent.putExtra("jsonInquireParamModel", new com.google.gson.Gson().toJson(activity.inquireParam));
        intent.putExtra("doQuestMode", "PracticeMode");
        String callSource;
        // Only the wrong-analysis branch adds the question list, so the full review gets no
        // question extra.
        if (view.getId() == R.id.text_v_wrong_analysis) {
            intent.putExtra("jsonErrorQuests", new com.google.gson.Gson().toJson(activity.getWrongQuestions()));
            callSource = "AnswerReportVC_ErrorQuest";
        } else if (view.getId() == R.id.text_v_all_analysis) {
            callSource = "AnswerReportVC_FullQuest";
        } else {
            // Any other view id returns here, so no activity starts and CallSource is never set.
            return;
        }
        intent.putExtra("CallSource", callSource);
        activity.startActivity(intent);
    }

}
