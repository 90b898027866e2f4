/*
 * Handles a click on the navigation image by calling the main activity's launchChooseAppModel;
 * clicks from any other view id are ignored.
 */
package app.main;

import android.view.View;

import com.selsavik.wisdom.MainActivity;
import com.selsavik.wisdom.R;

public class NaviImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NaviImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_navi_img){
            MainActivity.launchChooseAppModel(activity);
        }
    }
}
