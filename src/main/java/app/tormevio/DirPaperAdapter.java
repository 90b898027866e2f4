/*
 * Adapts a list of DirPaperModel entries to ListView rows, each showing a sub-exam name as the
 * title and a detail line. It uses the view-holder pattern: a row is inflated once, its two
 * TextViews are cached in the view's tag, and a recycled row reuses them, so getView only rebinds
 * the text.
 */
package app.tormevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.DirPaperModel;

import java.util.List;

public class DirPaperAdapter extends BaseAdapter {
   public List<DirPaperModel> dirPapers;
   public LayoutInflater inflater;

   public DirPaperAdapter(Context context, List<DirPaperModel> dirPapers) {
      inflater = LayoutInflater.from(context);
      this.dirPapers = dirPapers;
   }

   @Override
   public int getCount() {
      return dirPapers.size();
   }

   @Override
   public Object getItem(int position) {
      return dirPapers.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   /**
    * Caches a row's title and detail views, so findViewById runs only when the row is first
    * inflated.
    */
   private class DirPaperViewHolder {
      public TextView titleView;
      public TextView detailView;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View v;
      DirPaperViewHolder holder = null;
      // A null convertView means no recycled row is available, so a new one is built and tagged.
      if (convertView == null) {
         // Create ViewHolder object
         holder = new DirPaperViewHolder();
         
         v = inflater.inflate(R.layout.act_dir_paper_list_item, null);
         holder.titleView = v.findViewById(R.id.text_v_title);
         holder.detailView = v.findViewById(R.id.text_v_detail);
         v.setTag(holder);
      } else {
         v = convertView;
         // The cast relies on recycled views coming from this adapter, which sets the tag when it
         // creates each row.
         holder = (DirPaperViewHolder)v.getTag();
      }

      holder.titleView.setText(dirPapers.get(position).subExamName);
      holder.detailView.setText(dirPapers.get(position).detail);

      return v;
   }
}
