package app.daldanix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.config.ExamConfig;

import com.selsavik.wisdom.tab.home.daldanix.ChooseAppModelAct;
import com.selsavik.wisdom.tab.home.daldanix.DaldaNixAct;

public class AppModelItemClickListener implements AdapterView.OnItemClickListener {
   public final ChooseAppModelAct activity;
   
   public AppModelItemClickListener(ChooseAppModelAct activity) {
      this.activity = activity;
   }
   
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
         long id) {
      // If the clicked item is a category
         if (ExamConfig.examList.get(position).s2_ExamCode.equals("head")) return;
         // Runs before the comparison, so ExamConfig.examType already holds the clicked exam's
         // type.
         ExamConfig.applyExam(ExamConfig.examList.get(position));

         // A type matching currentExamCode opens DaldaNixAct directly. Any other type first
         // syncs data behind a progress dialog.
         if (ExamConfig.examType.equals(activity.currentExamCode)) {
            // Launch DaldaNixAct
            Intent i = new Intent(activity.getApplicationContext(),
                  DaldaNixAct.class);
            activity.startActivity(i);
         }
         else {
            // Launch ProgressDialog
            ChooseAppModelAct.callCreateProgressDialog(activity);
            ChooseAppModelAct.getProgressDialog(activity).show();
            // Start sync thread
            ChooseAppModelAct.callStartSyncThread(activity);
         }
   }

}
