package app.home.doquest.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.selsavik.wisdom.tab.home.DoQuestAct;

public class DoQuestAdListener extends AdListener {

    /**
     * The activity argument is not kept. Both callbacks only write to the info log.
     */
    public DoQuestAdListener(DoQuestAct act) {
    }

    /** Called when an ad failed to load. */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("", "======="+String.format("Ad failed to load with error code %d.", errorCode));
    }

    /** Called when an ad is loaded. */
    @Override
    public void onAdLoaded() {
        Log.i("", "======="+String.format("onAdLoaded"));
    }

}
