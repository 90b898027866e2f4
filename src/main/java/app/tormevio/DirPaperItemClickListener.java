/*
 * On a directory tap, looks up every paper under that entry's sub-exam code. It then starts
 * TormeVioAct with the activity's topic code and the whole paper list serialized to JSON.
 */
package app.tormevio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import com.selsavik.wisdom.models.DirPaperModel;
import com.selsavik.wisdom.models.PaperModel;
import com.selsavik.wisdom.tab.home.papervc.TormeVioAct;
import com.selsavik.wisdom.tab.home.papervc.DirPaperAct;

import java.util.List;

public class DirPaperItemClickListener implements AdapterView.OnItemClickListener {
   public final DirPaperAct activity;

   public DirPaperItemClickListener(DirPaperAct activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
         long id) {
      // The position indexes DirPaperAct's list directly, so the adapter and that list must stay
      // in the same order.
      DirPaperModel clickedDirPaperModel = DirPaperAct.getDirPapers(activity).get(position);
      List<PaperModel> papers = DirPaperAct.getDirPaperDb(activity).getPapersBySubExam(
            clickedDirPaperModel.subExamCode);

      // Start TormeVioAct
      Intent intent = new Intent(activity.getApplicationContext(),
            TormeVioAct.class);
      intent.putExtra("topicCode", DirPaperAct.getTopicCode(activity));
      Gson gson = new Gson();
      // Gson writes the list as a JSON array under "jsonPaperModels".
      String jsonPaperModels = gson.toJson(papers);
      intent.putExtra("jsonPaperModels", jsonPaperModels);
      activity.startActivity(intent);
   }

}
