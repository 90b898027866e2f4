/*
 * Applies the exam chosen in DaldaNixAct's list and returns to MainActivity. Header rows are
 * skipped. The picked sub-exam becomes ExamConfig's current exam, and the where clause and code
 * filter are rebuilt from it. The choice is then saved to preferences, and MainActivity is started
 * on its home fragment.
 */
package app.daldanix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.config.ExamConfig;

import com.selsavik.wisdom.MainActivity;
import com.selsavik.wisdom.models.tbmodel.ExamModel;
import com.selsavik.wisdom.tab.home.daldanix.DaldaNixAct;

public class ExamItemClickListener implements AdapterView.OnItemClickListener {
   public final DaldaNixAct activity;
   
   public ExamItemClickListener(DaldaNixAct activity) {
      this.activity = activity;
   }
   
   @Override
   public void onItemClick(AdapterView<?> parent, View view,
         int position, long id) {
      // If the clicked item is a category
      if (DaldaNixAct.getExams(activity).contains(DaldaNixAct.getExamItems(activity).get(position))) {
         // Rows that also appear in the exams list are headers, the same test ExamAdapter2 uses to
         // lay them out.
         return;
      }
      
      // Store exam settings
      ExamConfig.currentExam = DaldaNixAct.getExamItems(activity).get(position);
      // currentExam is assigned before the two argument-less builders run. examWhereClause is the
      // fragment that CatalogLoader and the ZhenTi paper query splice into their SQL.
      ExamConfig.examWhereClause = ExamConfig.buildWhereClause();
      ExamConfig.examCodeFilter = ExamConfig.buildCodeFilter();
      ExamModel currentExam = ExamConfig.currentExam;
      ExamConfig.saveExamPrefs(currentExam.s2_ExamCode, currentExam.s3_SubExamCode,
            currentExam.s4_ExamName, currentExam.s5_SubExamName);
      // Launch MainActivity
      Intent mainActivity = new Intent(DaldaNixAct.getContext(activity),
            MainActivity.class);
      mainActivity.putExtra("defaultFragment", "HomeFragment");
      // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing MainActivity in
      // the task.
      mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(mainActivity);
   }

}
