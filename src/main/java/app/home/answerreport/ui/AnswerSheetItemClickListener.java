/*
 * Sends the tapped answer-sheet position back as an OK result and finishes, so the caller can jump
 * to that question.
 */
package app.home.answerreport.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

public class AnswerSheetItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final AnswerSheetAct activity;

    public AnswerSheetItemClickListener(AnswerSheetAct act) {
        activity = act;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent();
        // The call source string lets the receiver tell a sheet selection apart from a report
        // selection.
        intent.putExtra("CallSource", "AnswerSheetVC");
        intent.putExtra("position", i);
        // The result is set before finish() so that it is delivered.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
