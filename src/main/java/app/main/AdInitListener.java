/*
 * Receives the ad SDK's initialization-complete callback; the constructor and the callback both
 * have empty bodies, so the activity and status are ignored.
 */
package app.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.selsavik.wisdom.MainActivity;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(MainActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
