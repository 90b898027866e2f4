/*
 * Feeds a ListView that mixes exam header rows and sub-exam rows from one items list. Whether an
 * item also belongs to the separate exams list decides which layout and which name field its row
 * shows.
 */
package app.daldanix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.tbmodel.ExamModel;

import java.util.List;

public class ExamAdapter2 extends BaseAdapter {
   public LayoutInflater inflater;
   public List<ExamModel> exams;
   public List<ExamModel> items;

   public ExamAdapter2(Context context, List<ExamModel> exams,
         List<ExamModel> items) {
      inflater = LayoutInflater.from(context);
      this.exams = exams;
      this.items = items;
   }

   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public Object getItem(int position) {
      return items.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The row id is simply the position.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View v;
      TextView tv;
      String text;
      // contains compares with equals, so an item equal to any exams entry renders as a header
      // showing s4_ExamName, and every other item shows s5_SubExamName.
      if (exams.contains(items.get(position))) {
         // Exam header row
         v = inflater.inflate(R.layout.act_choose_exam_list_item_exam, null);
         tv = v.findViewById(R.id.text_v_exam);
         text = items.get(position).s4_ExamName;
      }
      else {
         // Sub-exam row
         v = inflater.inflate(R.layout.act_choose_exam_list_item_subexam, null);
         tv = v.findViewById(R.id.text_v_subexam);
         text = items.get(position).s5_SubExamName;
      }
      tv.setText(text);
      return v;
   }
}
