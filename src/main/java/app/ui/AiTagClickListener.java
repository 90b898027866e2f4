/*
 * Routes clicks from the AI tab: the view's tag picks the case, the same string becomes the topic
 * code of the fragment's topicItem, and the navigator gets that item with the fragment's activity;
 * other tags do nothing.
 */
package app.ui;

import android.view.View;

public class AiTagClickListener implements View.OnClickListener {
    public final AiFragment aif;

    public AiTagClickListener(AiFragment fragment)
    {
        this.aif = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getTag().toString()) {
            case "Intelligent":
                this.aif.topicItem.setTopicCode("Intelligent");
                this.aif.launcher.handleItem(this.aif.topicItem, this.aif.getActivity());
                break;
            case "HELP_AI":
                this.aif.topicItem.setTopicCode("HELP_AI");
                this.aif.launcher.handleItem(this.aif.topicItem, this.aif.getActivity());
                break;
            default:
                break;
        }

    }

}
