/*
 * Routes clicks on a practice question page to PracticePagerAdapter. Each click first syncs the
 * adapter's position from the hosting DoQuestAct and may call startAnswer. It is then dispatched
 * by view id: option rows, the answer button, the note text and the reply button.
 */
package app.practice;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.home.DoQuestAct;

public class QuestClickListener implements View.OnClickListener {
    public final PracticePagerAdapter quest;

    public QuestClickListener(PracticePagerAdapter quest) {
        this.quest = quest;
    }

    @Override
    public void onClick(View view) {
        // The position is re-read on every click because startAnswer and findCachedView below use
        // it. The adapter's context must be a DoQuestAct or the cast fails.
        quest.position = ((DoQuestAct) quest.context).currentIndex;

        // This runs for every clicked id, before the switch, whenever the two lengths match. For
        // example, myOption "AB" and correctOption "CD" both have length 2, so startAnswer is
        // called.
        if(quest.answer.myOption.length() == quest.answer.correctOption.length()){
            PracticePagerAdapter.startAnswer(quest, quest.position, view);
        }

        switch (view.getId()){
            case R.id.r_layout_option_a:
            case R.id.r_layout_option_b:
            case R.id.r_layout_option_c:
            case R.id.r_layout_option_d:
            case R.id.r_layout_option_e:
            case R.id.r_layout_option_x:
                PracticePagerAdapter.chooseOption(quest, view);
                break;
            case R.id.text_v_option_a_desc:
            case R.id.text_v_option_b_desc:
            case R.id.text_v_option_c_desc:
            case R.id.text_v_option_d_desc:
            case R.id.text_v_option_e_desc:
                // An option's description text sits inside its row layout, so the parent is passed
                // and chooseOption receives the same view as a click on the row.
                PracticePagerAdapter.chooseOption(quest, (View) view.getParent());
                break;
            case R.id.btn_answer:
                View cv = quest.findCachedView(quest.viewCache, quest.position);
                // If the current page is not in viewCache, the answer button does nothing.
                if(cv == null){
                    break;
                }
                quest.showResultPanels(cv);
                break;
            case R.id.text_v_write_note:
                quest.editNote(view);
                break;
            case R.id.btn_reply:
                quest.editReply(view);
                break;
        }
    }
}
