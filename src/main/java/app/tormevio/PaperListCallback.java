/*
 * Gson can use this token's type to read a JSON array back into PaperModel objects.
 */
package app.tormevio;

import com.google.gson.reflect.TypeToken;
import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.tab.home.papervc.TormeVioAct;

import java.util.List;

// Carries the List<PaperModel> type argument.
public class PaperListCallback
      extends TypeToken<List<PaperModel>> {

   public PaperListCallback(TormeVioAct activity) {
   }

}
