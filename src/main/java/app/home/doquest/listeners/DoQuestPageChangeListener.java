/*
 * Tracks ViewPager page changes for the question screen. On a forward swipe, it commits a pending
 * partial multi-select answer from the pager adapter before updating the activity's current index.
 */
package app.home.doquest.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.tab.home.DoQuestAct;

import app.practice.PracticePagerAdapter;

public class DoQuestPageChangeListener implements ViewPager.OnPageChangeListener {

    public final DoQuestAct activity;

    public DoQuestPageChangeListener(DoQuestAct act) {
        activity = act;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // ignore
    }

    @Override
    public void onPageSelected(int i) {
        // The commit runs only when moving forward. currentIndex still holds the old page here, so
        // it must be read before being overwritten below.
        if (activity.currentIndex < i) {
            PracticePagerAdapter practicePagerAdapter = activity.questAdapter;
            String code = practicePagerAdapter.answer.questionTypeCode;

            // Applies to the four multi-select type codes when at least one option was picked and
            // the pick's length differs from the correct option's. For example, mine "AB" against
            // correct "ACD" commits, while "AB" against "AC" does not.
            if ((code.equals("Multiple") || code.equals("FiveMultiple")
                    || code.equals("Indefinite") || code.equals("FiveIndefinite"))
                    && practicePagerAdapter.answer.myOption.length() >= 1
                    && practicePagerAdapter.answer.myOption.length() != practicePagerAdapter.answer.correctOption.length()) {

                ((DoQuestAct) practicePagerAdapter.context).saveAnswer(practicePagerAdapter.answer);
                // Unequal strings are also saved as a wrong question; a length mismatch always
                // makes them unequal here.
                if (!practicePagerAdapter.answer.myOption.equals(practicePagerAdapter.answer.correctOption)) {
                    ((DoQuestAct) practicePagerAdapter.context).saveWrongQuestion(practicePagerAdapter.answer);
                }
                ((DoQuestAct) practicePagerAdapter.context).recordAnswer(practicePagerAdapter.answer, practicePagerAdapter.position);

                // After recording, the adapter's cached view for its stored position shows the
                // user's choice. The adapter's answer is then replaced with a new AnswerModel so
                // the same answer is not committed again.
                View itemView = practicePagerAdapter.findCachedView(practicePagerAdapter.viewCache, practicePagerAdapter.position);
                practicePagerAdapter.showMyOption(itemView);
                practicePagerAdapter.answer = new AnswerModel();
            }
        }

        // The index is updated only after the commit check, then the activity is told which page
        // is now shown.
        activity.currentIndex = i;
        activity.onPageChecked(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // ignore
    }

}
