package app.daldanix;

import android.content.Intent;

import com.selsavik.wisdom.tab.home.daldanix.ChooseAppModelAct;
import com.selsavik.wisdom.tab.home.daldanix.DaldaNixAct;

/**
 * If the sync throws, the launch is skipped, the exception is printed and the dialog is dismissed.
 */
public class AppModelDismissRunnable implements Runnable {
   public final ChooseAppModelAct activity;
   
   public AppModelDismissRunnable(ChooseAppModelAct activity) {
      this.activity = activity;
   }
   @Override
   public void run() {
      try {
         ChooseAppModelAct.callSyncExamData(activity);
         ChooseAppModelAct.getProgressDialog(activity).dismiss();
         // Launch DaldaNixAct
         Intent i = new Intent(activity.getApplicationContext(),
               DaldaNixAct.class);
         activity.startActivity(i);
      } catch(Exception e) {
         e.printStackTrace();
         ChooseAppModelAct.getProgressDialog(activity).dismiss();
      }
   }
}
