/*
 * Sends clicks on the navigation image to DaldaNixAct.closeDialog for the owning activity and
 * ignores any other view id.
 */
package app.daldanix;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.daldanix.DaldaNixAct;

public class ExamBackListener implements View.OnClickListener {
   public final DaldaNixAct activity;
   
   public ExamBackListener(DaldaNixAct activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.iv_navi_img:
         DaldaNixAct.closeDialog(activity);
         break;
      }
   }
}
