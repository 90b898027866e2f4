/*
 * Reports the tapped grid position back to the calling activity and closes the report screen.
 */
package app.home.answerreport.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selsavik.wisdom.tab.home.answerreport.AnswerReportAct;

public class AnswerReportItemClickListener implements AdapterView.OnItemClickListener {

    public final AnswerReportAct activity;

    public AnswerReportItemClickListener(AnswerReportAct act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.i("AnswerReportAct", "========================item click"+i);
        Intent intent=new Intent();
        // The result intent names this screen as the source and carries the zero-based position,
        // for example 4 for the fifth cell.
        intent.putExtra("CallSource", "AnswerReportVC");
        intent.putExtra("position", i);
        // The result must be set before finish() so it is delivered with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
