/*
 * Opens the system's wireless settings from any Context.
 */
package com.belvevex.shoppingguide.util.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NetSettingUtil {
    /** Opens the system's network settings. */
    public static void openNetSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Android requires NEW_TASK to start an activity from a context that is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
