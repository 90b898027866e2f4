/*
 * Shows the AI tab: it inflates its layout, tags two TextViews and hands their clicks to an
 * AiTagClickListener, which writes the tag into the shared topicItem and passes it to the
 * TopicNavigator.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.quiz.launch.TopicNavigator;

import com.selsavik.wisdom.models.Item;

public class AiFragment extends Fragment {
    public View.OnClickListener tagClickListener;
    public TextView startText;
    public TextView HelpAi;
    public Item topicItem = new Item();
    public TopicNavigator launcher = new TopicNavigator();

    /**
     * The listener is built here with this fragment, so it exists before onCreateView attaches it.
     */
    public AiFragment() {
        this.tagClickListener = new AiTagClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.selsavik.wisdom.R.layout.fragment_ai, null);

        //intelligent start
        this.startText = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_start);
        // This tag string is both the key AiTagClickListener switches on and the topic code it
        // sends.
        this.startText.setTag("Intelligent");
        this.startText.setOnClickListener(this.tagClickListener);

        this.HelpAi = (TextView)view.findViewById(com.selsavik.wisdom.R.id.tv_help_ai_operate);
        this.HelpAi.setTag("HELP_AI");
        this.HelpAi.setOnClickListener(this.tagClickListener);


        return view;
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

}
