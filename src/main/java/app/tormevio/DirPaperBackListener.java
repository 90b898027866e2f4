/*
 * Forwards clicks on the navigation image to DirPaperAct.closeDialog for its activity; clicks from
 * other view ids do nothing.
 */
package app.tormevio;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.papervc.DirPaperAct;

public class DirPaperBackListener implements View.OnClickListener {
   public final DirPaperAct activity;
   
   public DirPaperBackListener(DirPaperAct activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.iv_navi_img:
         DirPaperAct.closeDialog(activity);
         break;
      }
   }
}
