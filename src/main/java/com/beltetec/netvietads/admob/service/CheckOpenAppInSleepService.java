/*
 * Keeps a static flag telling whether the app process is in the foreground, updated by process
 * lifecycle events for as long as this service is alive. onCreate subscribes to the process
 * lifecycle and onDestroy unsubscribes. ON_STOP clears the flag, and ON_START sets it unless an
 * overlay is starting.
 */
package com.beltetec.netvietads.admob.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.beltetec.netvietads.admob.utils.LogUtils;

public class CheckOpenAppInSleepService extends Service implements LifecycleObserver {

    private final String Tag = CheckOpenAppInSleepService.class.getSimpleName();

    private boolean isStartFromBackground = false;

    /**
     * Static so isForeground() can be read without a service instance; it keeps its last value
     * after the service is destroyed.
     */
    private static boolean isForeground = false;

    public static boolean isForeground() {
        return isForeground;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStartFromBackground = false;
        LogUtils.logE(Tag, "onCreate");
        // A newly added observer is brought up to the current lifecycle state, so ON_START arrives
        // at once if the app is already visible.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logE(Tag, "onDestroy");
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        isForeground = false;
        LogUtils.logE(Tag, "onBackground");
        isStartFromBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForegroundStart() {
        // While OverlayHomeDetectService reports an overlay starting, ON_START leaves the flag
        // unchanged.
        if (OverlayHomeDetectService.isOverlayStarting)
            return;

        isForeground = true;
        LogUtils.logE(Tag, "onForegroundStart");

    }
}
