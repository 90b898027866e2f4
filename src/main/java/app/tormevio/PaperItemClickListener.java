/*
 * Handles taps in TormeVioAct's paper list. A tap one past the last paper loads more papers. Any
 * other tap creates a fresh InquireParamModel carrying the activity's topic code, and that code
 * picks the path. SimulationTest and YaTi papers open the mode chooser at once. ZhenTi papers also
 * get a question query; when such a paper has no questions yet, the listener requires a network,
 * shows a generating toast and schedules a data-version check.
 */
package app.tormevio;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.config.ExamConfig;
import app.util.NetworkUtils;

import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.tab.home.papervc.TormeVioAct;

public class PaperItemClickListener implements AdapterView.OnItemClickListener {
   public final TormeVioAct activity;

   public PaperItemClickListener(TormeVioAct activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
         long id) {
      // If the clicked item is "Load more" item
      if (position == TormeVioAct.getPapers(activity).size()) {
         TormeVioAct.callLoadPapers(activity);
         return;
      }

      PaperModel clickedPaperModel = TormeVioAct.getPapers(activity).get(position);

      // A new model replaces the previous one on every tap, so no earlier selection carries over.
      TormeVioAct.setInquireParam(activity, new InquireParamModel());
      TormeVioAct.getInquireParam(activity).topicCode = TormeVioAct.getTopicCode(activity);

      switch (TormeVioAct.getInquireParam(activity).topicCode) {
      case "SimulationTest":
      case "YaTi":
         TormeVioAct.getInquireParam(activity).paperModel = clickedPaperModel;
         TormeVioAct.callOpenDoQuestMode(activity);
         break;

      // Each clicked value is quoted through escapeLiteral, so a code such as a'b enters the query
      // as a''b.
      case "ZhenTi":
         TormeVioAct.getInquireParam(activity).paperModel = clickedPaperModel;
         // Build real-quests query string
         TormeVioAct.getInquireParam(activity).format =
            "select * from question where " + ExamConfig.examWhereClause
            + " AND s3_SubExamCode='" + escapeLiteral(clickedPaperModel.subExamCode)
            + "' AND s4_ExamPeriod='" + escapeLiteral(clickedPaperModel.examPeriod)
            + "' AND s5_ExamPaperTypeCode='" + escapeLiteral(clickedPaperModel.typeCode)
            + "'";

         // A questionCount of 0 is the same case in which PaperAdapter shows its generate prompt.
         if (clickedPaperModel.questionCount == 0) {
            if (!NetworkUtils.isNetworkAvailable(TormeVioAct.getContext(activity))) {
               Toast.makeText(TormeVioAct.getContext(activity), "网络不可用,请检查网络设置!",
                     Toast.LENGTH_SHORT).show();
               return;
            }

            // The Handler created next binds to this thread's looper, so PaperRefreshRunnable runs
            // 200 ms later on the same UI thread.
            TormeVioAct.showGeneratingToast(activity);

            // Delay executing CheckDataVersion() by 200ms
            new Handler().postDelayed(new PaperRefreshRunnable(this),
                  200L);
         }
         else {
            TormeVioAct.callOpenDoQuestMode(activity);
         }

         break;

      // For any other topic code, the tap only leaves the new model in place.
      default:
         break;
      }
   }

   /**
    * String.valueOf turns null into "null" before single quotes are doubled.
    */
   private static String escapeLiteral(Object value) {
      return String.valueOf(value).replace("'", "''");
   }

}
