/*
 * Runs the delayed data-version check for the paper list, reaching TormeVioAct through the
 * PaperItemClickListener that scheduled it.
 */
package app.tormevio;

import com.selsavik.wisdom.tab.home.papervc.TormeVioAct;

public class PaperRefreshRunnable implements Runnable {
   public final PaperItemClickListener dialogHolder;
   
   public PaperRefreshRunnable(PaperItemClickListener dialogHolder) {
      this.dialogHolder = dialogHolder;
   }
   
   @Override
   public void run() {
      TormeVioAct.callCheckDataVersion(dialogHolder.activity);
   }
}
