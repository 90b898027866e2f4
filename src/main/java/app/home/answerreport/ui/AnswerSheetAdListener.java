package app.home.answerreport.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

public class AnswerSheetAdListener extends AdListener {

    /**
     * The activity argument is not stored. Ad load success and failure are only logged at info
     * level with an empty tag.
     */
    public AnswerSheetAdListener(AnswerSheetAct act) {
    }

    /** Called when an ad failed to load. */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("", "=======" + String.format("Ad failed to load with error code %d.", errorCode));
    }

    /** Called when an ad is loaded. */
    @Override
    public void onAdLoaded() {
        Log.i("", "=======" + String.format("onAdLoaded"));
    }

}
