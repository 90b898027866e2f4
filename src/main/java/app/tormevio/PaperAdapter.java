/*
 * Adapts a list of PaperModel entries to ListView rows with a composed title and a detail line.
 * Rows follow the view-holder pattern, caching both TextViews in the row tag so a recycled row
 * only gets new text.
 */
package app.tormevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.PaperModel;

import java.util.List;

public class PaperAdapter extends BaseAdapter {
   public List<PaperModel> papers;
   public LayoutInflater inflater;
   /**
    * title and detail are overwritten on every getView call, so they hold the text of the last row
    * bound.
    */
   public String title = "";
   public String detail = "";

   public PaperAdapter(Context context, List<PaperModel> papers) {
      inflater = LayoutInflater.from(context);
      this.papers = papers;
   }

   @Override
   public int getCount() {
      // A null list counts as zero rows.
      if (papers == null)
         return 0;
      return papers.size();
   }

   @Override
   public Object getItem(int position) {
      return papers.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   private class PaperViewHolder {
      public TextView titleView;
      public TextView detailView;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View v;
      PaperViewHolder holder = null;
      if (convertView == null) {
         // Create ViewHolder object
         holder = new PaperViewHolder();
         v = inflater.inflate(R.layout.act_choose_paper_list_item, null);
         holder.titleView = v.findViewById(R.id.text_v_title);
         holder.detailView = v.findViewById(R.id.text_v_detail);
         v.setTag(holder);
      }
      else {
         // Reuse the cached ViewHolder object
         v = convertView;
         holder = (PaperViewHolder)v.getTag();
      }

      String s;
      // A serial number of 0 adds no suffix, so the title then ends at typeName.
      if (papers.get(position).paperSN != 0) {
         s = papers.get(position).paperSN + "";
      }
      else {
         s = "";
      }
      // The title joins the period, "年", the sub-exam name, the type name and the serial suffix;
      // with paperSN 2 it ends in typeName followed by "2".
      title = papers.get(position).examPeriod + "年"
            + papers.get(position).subExamName
            + papers.get(position).typeName + s;
      // A paper with no questions shows "点击生成试卷"; otherwise, for example, questionCount 25 gives
      // "共25道题".
      if (papers.get(position).questionCount == 0) {
         detail = "点击生成试卷";
      }
      else {
         detail = "共" + papers.get(position).questionCount + "道题";
      }
      holder.titleView.setText(title);
      holder.detailView.setText(detail);

      return v;
   }
}
