/*
 * Adapts a list of InfoModel records to rows of Android's built-in two-line layout, showing
 * s4_Title and s11_Date. Views are recycled through a holder stored in each row's tag, so
 * findViewById runs only when a row is first inflated.
 */
package app.quiz.launch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.wisdom.models.tbmodel.InfoModel;

import java.util.List;

/**
 * Info rows: the title above, the date below. Rows keep the order of the list given.
 */
public class InfoAdapter extends BaseAdapter {
   public List<InfoModel> infos;
   public LayoutInflater inflater;

   public InfoAdapter(Context context, List<InfoModel> infos) {
      inflater = LayoutInflater.from(context);
      // The caller's list is kept by reference, so changes to it show after notifyDataSetChanged.
      this.infos = infos;
   }

   @Override
   public int getCount() {
      return infos.size();
   }

   @Override
   public Object getItem(int position) {
      return infos.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   /**
    * Cached text views of one row, stored in that row's tag.
    */
   private class InfoViewHolder {
      public TextView titleView;
      public TextView dateView;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View v;
      InfoViewHolder holder;
      if (convertView == null) {
         holder = new InfoViewHolder();
         v = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
         holder.titleView = v.findViewById(android.R.id.text1);
         holder.dateView = v.findViewById(android.R.id.text2);
         v.setTag(holder);
      }
      else {
         v = convertView;
         // Recycled rows were inflated by the branch above, so they carry an InfoViewHolder tag.
         holder = (InfoViewHolder)v.getTag();
      }

      holder.titleView.setText(infos.get(position).s4_Title);
      // s11_Date is shown as stored, with no date formatting.
      holder.dateView.setText(infos.get(position).s11_Date);

      return v;
   }
}
