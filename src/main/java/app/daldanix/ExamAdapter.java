/*
 * Picks one of two row layouts for each position by the row's s2_ExamCode, then fills that
 * layout's text view with s4_ExamName. The list given to the constructor goes to ExamAdapter2
 * along with a new empty list. getView reads rows through the inherited items field and inflates
 * through the inherited inflater.
 */
package app.daldanix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Category list of ChooseAppModelAct. A row whose s2_ExamCode is "head" is a header (its click is
 * ignored by AppModelItemClickListener); the other rows are exam categories. Both show s4_ExamName,
 * in the row layouts of ExamAdapter2.
 */
public class ExamAdapter extends ExamAdapter2 {

   public ExamAdapter(Context context, List<ExamModel> items) {
      super(context, new ArrayList<ExamModel>(), items);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View v;
      TextView tv;
      // The literal is the receiver, so a null s2_ExamCode gives false and the row is drawn as a
      // category row. Every call inflates a fresh view and ignores convertView, so a recycled row
      // of the other layout is never reused.
      if ("head".equals(items.get(position).s2_ExamCode)) {
         // Header row
         v = inflater.inflate(R.layout.act_choose_exam_list_item_exam, parent, false);
         tv = v.findViewById(R.id.text_v_exam);
      }
      else {
         // Category row
         v = inflater.inflate(R.layout.act_choose_exam_list_item_subexam, parent, false);
         tv = v.findViewById(R.id.text_v_subexam);
      }
      tv.setText(items.get(position).s4_ExamName);
      return v;
   }
}
