/*
 * Handles the navigation image on ChooseAppModelAct by asking the activity to save the selected
 * exam; clicks from any other view id do nothing.
 */
package app.daldanix;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.daldanix.ChooseAppModelAct;

public class AppModelBackListener implements View.OnClickListener {
   public final ChooseAppModelAct activity;
   
   public AppModelBackListener(ChooseAppModelAct activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.iv_navi_img:
         ChooseAppModelAct.callSaveSelectedExam(activity);
         break;
      }
   }
}
