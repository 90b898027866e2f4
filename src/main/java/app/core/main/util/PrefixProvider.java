/*
 * Returns the key_prefix string resource, looked up through the given context on every call;
 * nothing is cached.
 */
package app.core.main.util;

import android.content.Context;

import com.selsavik.wisdom.R;

/**
 * 服务器地址前缀（res/values/settings.xml 的 key_prefix，末尾不带 "/"）
 */
public class PrefixProvider {

    public static String getPrefix(Context context) {
        return context.getString(R.string.key_prefix);
    }
}
