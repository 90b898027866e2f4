/*
 * Turns a chapter-list selection into a practice session. Two zero-count guards come first. The
 * section number and its question total then go into an InquireParamModel, which is serialized to
 * JSON and handed to ChooseDoQuestModeAct.
 */
package app.chapter;

import android.content.Context;
import android.content.Intent;

import app.exam.core.widget.list.adapter.BaseListAdapter;
import app.exam.core.widget.list.model.ChapterItem;
import com.google.gson.Gson;

import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.tab.home.ChooseDoQuestModeAct;
import com.selsavik.wisdom.tab.home.chapter.ChapterAct;

public class ChapterPracticeCallback implements BaseListAdapter.Callback {

   public final ChapterAct chapterAct;

   public ChapterPracticeCallback(ChapterAct activity) {
      chapterAct = activity;
   }

   @Override
   public void onItemSelected(ChapterItem item, int groupPosition) {
      // A section whose item count is zero opens nothing.
      if (item.count == 0) {
         return;
      }

      // The total is fetched from ChapterAct rather than read from the item, and a zero total also
      // stops the launch.
      int totalQuests = ChapterAct.findSectionQuestionCount(chapterAct, item.sectionNum);
      if (totalQuests == 0) {
         return;
      }

      // Start ChooseDoQuest
      InquireParamModel inquireParamModel = new InquireParamModel();
      inquireParamModel.topicCode = "ChapterPractice";
      inquireParamModel.sectionNum = item.sectionNum;
      inquireParamModel.totalQuests = totalQuests;

      Context context = ChapterAct.getContext(chapterAct);
      Intent intent = new Intent(context, ChooseDoQuestModeAct.class);
      // Gson writes every set field, so topicCode, sectionNum and totalQuests all travel inside
      // the one JSON string.
      Gson gson = new Gson();
      String jsonInquireParamModel = gson.toJson(inquireParamModel);
      intent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
      context.startActivity(intent);
   }
}
