/*
 * Routes clicks on the navigation image to TormeVioAct.closeDialog for the owning activity and
 * ignores any other view id.
 */
package app.tormevio;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.papervc.TormeVioAct;

public class PaperBackListener implements View.OnClickListener {
   
   public final TormeVioAct activity;
   
   public PaperBackListener(TormeVioAct activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.iv_navi_img:
         TormeVioAct.closeDialog(activity);
         break;
      }
   }
}
