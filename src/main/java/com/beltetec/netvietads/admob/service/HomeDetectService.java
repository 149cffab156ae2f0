/*
 * Listens for the system broadcast that closes system dialogs and stops itself on the first one it
 * receives. onCreate registers the receiver and sets the AdmobConstants home-detect flag, and
 * onDestroy unregisters it and clears the flag, so the flag is true only between the two.
 */
package com.beltetec.netvietads.admob.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.beltetec.netvietads.admob.AdmobConstants;
import com.beltetec.netvietads.admob.utils.LogUtils;

public class HomeDetectService extends Service {

    private final String Tag = HomeDetectService.class.getSimpleName();

    private InnerReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new InnerReceiver();
        LogUtils.logE(Tag, "onCreate");
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        AdmobConstants.setHomeDetectServiceEnable(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtils.logE(Tag, "onDestroy");
        // Must pair with the registration in onCreate; unregistering a receiver that was not
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        AdmobConstants.setHomeDetectServiceEnable(false);
        super.onDestroy();
    }

    /**
     * An inner class, so onReceive can call the outer service's stopSelf.
     */
    class InnerReceiver extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Every branch below calls stopSelf, so the reason only changes what is logged:
                // home key, recent apps, any other reason or none all end the service.
                if (reason != null) {
                    Log.e(Tag, "action:" + action + ",reason:" + reason);
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        //按下Home键
                        stopSelf();
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        //最近任务键
                        stopSelf();
                    } else {
                        // Other reasons, such as global actions, also stop the service.
                        stopSelf();
                    }
                }else {
                    stopSelf();
                }
            }
        }
    }
}
