package app.tormevio;

import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.tab.home.papervc.TormeVioAct;

import java.util.List;

// Carries the List<PaperModel> type argument.
public class PaperListCallback
      extends b.b.c.c.a_2<List<PaperModel>> {

   /**
    * The subclass exists for its fixed generic type and keeps no state.
    */
   public PaperListCallback(TormeVioAct activity) {
   }

}
