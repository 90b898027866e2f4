/*
 * Routes clicks on the navigation image to ChapterAct.closeDialog for the activity passed in, and
 * ignores clicks from any other view id.
 */
package app.chapter;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.chapter.ChapterAct;

public class ChapterBackListener implements View.OnClickListener {
   public final ChapterAct activity;
   
   public ChapterBackListener(ChapterAct chapterAct) {
      activity = chapterAct;
   }
   
   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.iv_navi_img:
         ChapterAct.closeDialog(activity);
         break;
      }
   }
}
