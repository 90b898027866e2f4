/*
 * Treats a selection in a practice page's option spinner like an option click. It syncs the
 * position from DoQuestAct and may call startAnswer before calling chooseOption.
 */
package app.practice;

import android.view.View;
import android.widget.AdapterView;

import com.selsavik.wisdom.tab.home.DoQuestAct;

public class QuestSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PracticePagerAdapter quest;
    public Boolean skipFirst;

    public QuestSpinnerListener(PracticePagerAdapter quest) {
        this.quest = quest;
        skipFirst = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        // A Spinner reports a selection when it first sets up its initial item. That first event
        // is dropped so only user choices count.
        if(skipFirst) {
            skipFirst = false;
            return;
        }
        quest.position = ((DoQuestAct) quest.context).currentIndex;

        if(quest.answer.myOption.length() == quest.answer.correctOption.length()){
            PracticePagerAdapter.startAnswer(quest, quest.position, (View)quest.optionSpinner.getParent());
        }

        // The selected item view's grandparent is what chooseOption receives.
        PracticePagerAdapter.chooseOption(quest, (View)view.getParent().getParent());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
