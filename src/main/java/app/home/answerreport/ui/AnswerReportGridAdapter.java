/*
 * Binds a list of answers to grid cells, each showing the question number and an icon for the
 * answer's state. Each position gets its own inflated view, created once and cached by index; the
 * adapter does not reuse the convertView it is handed. The icon comes from a graded check (correct
 * or error) that an essay check may then override.
 */
package app.home.answerreport.ui;

import app.util.DateUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.AnswerModel;

import java.util.HashMap;
import java.util.List;

import app.config.QuestionConfig;

public class AnswerReportGridAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * Holds one view per position ever shown, so the map grows to the list size.
     */
    public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    public List<AnswerModel> answers;
    /**
     * This field and the next two are scratch values that each getView call overwrites with the
     * bound item's data.
     */
    public String selectedOption = "";
    public String questionTypeCode = "";
    public String replyContent = "";

    public AnswerReportGridAdapter(Context context, List<AnswerModel> items) {
        inflater = LayoutInflater.from(context);
        answers = items;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int i) {
        return answers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is the list position itself.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A missing entry means this position has never been drawn, so a fresh view and holder are
        // built and stored. Otherwise the cached view and its tagged holder are reused.
        if (viewCache.get(i) == null) {
            view = inflater.inflate(R.layout.act_answer_report_grid_item,
                    null);
            holder = new ViewHolder(null);
            holder.iconView = (ImageView) view.findViewById(R.id.img_v_grid_item);
            holder.numberView = (TextView) view.findViewById(R.id.text_v_grid_item);
            viewCache.put(i, view);
            view.setTag(holder);
        } else {
            view = viewCache.get(i);
            holder = (ViewHolder) view.getTag();
        }

        selectedOption = answers.get(i).myOption;
        // An empty myOption leaves the icon as it was, so unanswered cells keep the layout's
        // default image. myOption must be non-null.
        if (selectedOption.length() > 0) {
            if (DateUtil.isMatch(selectedOption, answers.get(i).correctOption)) {
                holder.iconView.setImageResource(R.mipmap.correct_option_bg);
            } else {
                holder.iconView.setImageResource(R.mipmap.error_option_bg);
            }
        }

        questionTypeCode = answers.get(i).questionTypeCode;
        replyContent = answers.get(i).replyContent;
        // This check runs after grading, so an essay with a non-empty reply always shows the
        // subjective icon even if a graded icon was just set. replyContent must be non-null.
        if (QuestionConfig.isEssayQuestion(questionTypeCode)
                && !replyContent.equals("")) {
            holder.iconView.setImageResource(R.mipmap.subjective_option_bg);
        }

        // Numbers are one-based: position 0 shows "1".
        holder.numberView.setText("" + (i + 1));

        return view;
    }

    private class ViewHolder {
        public ImageView iconView;
        public TextView numberView;

        public ViewHolder(AnswerReportHolderMarker marker) {
        }
    }

}
