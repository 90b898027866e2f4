/*
 * Base activity for the app's screens: at construction it stores the activity's back-press
 * dispatcher in a public field, and it offers a public pass-through to AppCompat's window-feature
 * request, which reports whether the feature was granted.
 */
package common.ui.base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 返回键分发器，onBackPressed() 交给它处理
     */
    public final OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();

    /**
     * 请求窗口特性（如 1 = Window.FEATURE_NO_TITLE），须在 setContentView 之前调用
     */
    public boolean requestFeature(int featureId) {
        return supportRequestWindowFeature(featureId);
    }
}
