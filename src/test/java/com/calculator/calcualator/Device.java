/*
 * Runs the app under Robolectric the way a device would. launch builds activities with the same
 * pause and stop order Android uses. run and runUntil advance the main looper in 50 ms steps.
 * After each idle they start the services and activities the app asked for, destroy stopped
 * services and end a front activity that is finishing. Static helpers find and tap views by their
 * text, read visible text and read the sample settings. close ends everything and nulls the app's
 * static singletons by reflection, so the next Device starts as a new process would.
 */
package com.calculator.calcualator;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.beltetec.netvietads.admob.AdmobSharePreferencesUtils;
import com.calculator.calcualator.data.database.CalculationDatabase;
import com.calculator.calcualator.view.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as a device would: creates the manifest's lifecycle provider, and
 * while the main looper runs, creates the services and activities that the app starts, stops what
 * it stops and ends activities that finish.
 */
public class Device {
    /**
     * A path relative to the working directory; it is passed as the settings file and read by
     * sampleSetting.
     */
    public static final String SAMPLE_SETTINGS = "stubs/remote-config.json";

    public final Application app = RuntimeEnvironment.getApplication();
    /** Every activity intent that the app started, those for other apps too. */
    public final List<Intent> started = new ArrayList<>();
    /**
     * Used as a stack: the last controller is the activity in front.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Controllers already paused and stopped, so that end does not stop them a second time.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /**
     * One controller per service class name, so a repeated start sends a new command to the same
     * instance; the map keeps the start order.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final ShadowApplication shadowApp = shadowOf(app);

    /**
     * A null file clears the property; any other value names the settings file. The lifecycle
     * provider is set up so that process-wide foreground state follows the activities.
     */
    public Device(String settingsFile) {
        if (settingsFile == null) {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        } else {
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, settingsFile);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Follows Android's order: the old front activity pauses, the new one is created and resumed,
     * and then the old one stops. The old one is ended at once if it was already finishing.
     */
    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<? extends Activity> top = topController();
        if (top != null) top.pause();
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        activities.add(controller);
        if (top != null) {
            top.stop();
            stopped.add(top);
            if (top.get().isFinishing()) end(top);
        }
        return controller.get();
    }

    /**
     * Home: the activity in front goes to the background.
     */
    public void toBackground() {
        // Marked as stopped so that end later skips pause and stop.
        topController().pause().stop();
        stopped.add(topController());
    }

    public void toForeground() {
        // Restarts and resumes the front activity, then removes it from the stopped set.
        stopped.remove(topController().restart().resume());
    }

    public Activity top() {
        ActivityController<? extends Activity> top = topController();
        return top == null ? null : top.get();
    }

    private ActivityController<? extends Activity> topController() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Runs the main looper for the given time as it passes on a device, with the app's
     * background threads, and follows what the app starts; returns the activity in front.
     */
    public Activity run(long millis) {
        // One step per 50 ms of looper time, counting both ends: run(0) takes 1 step and run(1000)
        // takes 21 steps.
        for (long time = 0; time <= millis; time += 50) {
            step();
        }
        return top();
    }

    /**
     * Runs as run does until the condition holds, for ten seconds at most.
     */
    public Activity runUntil(BooleanSupplier condition) {
        // Wall-clock limit; it returns even when the condition never held, so callers must check
        // it themselves.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            step();
        }
        return top();
    }

    private void step() {
        // Runs due tasks, then follows what they started. The 5 ms real sleep gives background
        // scheduler threads time to post results, and idleFor then moves the looper clock 50 ms.
        // Anything started during idleFor is followed on the next step.
        shadowOf(Looper.getMainLooper()).idle();
        followServices();
        followActivities();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    private void followServices() {
        Intent intent;
        // The service is created only the first time its class is started; every start, first or
        // repeated, sends startCommand with flags 0 and start id 1.
        while ((intent = shadowApp.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        // A stopService call destroys the tracked controller, if any, and forgets it.
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        // Iterates over a copy so services can be removed during the loop; this catches services
        // that called stopSelf.
        for (ServiceController<? extends Service> service : new ArrayList<>(services.values())) {
            if (shadowOf(service.get()).isStoppedBySelf()) {
                services.remove(service.get().getClass().getName());
                service.destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void followActivities() {
        Intent intent;
        // Every started intent is recorded, but only explicit ones with a component are launched;
        // implicit ones such as store links are only recorded.
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            started.add(intent);
            if (intent.getComponent() != null) {
                try {
                    launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        ActivityController<? extends Activity> top = topController();
        // Only the front activity is checked for finishing on each step.
        if (top != null && top.get().isFinishing()) end(top);
    }

    private void end(ActivityController<? extends Activity> controller) {
        // remove returns true when the activity was already stopped; otherwise it is paused and
        // stopped before destroy.
        if (!stopped.remove(controller)) controller.pause().stop();
        controller.destroy();
        activities.remove(controller);
    }

    /**
     * Runs a database read on another thread: Room refuses the main thread, on which tests run.
     */
    public static <T> T offMain(Supplier<T> read) {
        // Runs on the common fork-join pool; join waits and rethrows any failure wrapped in
        // CompletionException.
        return CompletableFuture.supplyAsync(read).join();
    }

    public boolean isRunning(Class<? extends Service> serviceClass) {
        // True from a service's first start until it is stopped or stops itself, as seen by
        // followServices.
        return services.containsKey(serviceClass.getName());
    }

    /**
     * The text of every shown TextView under the view, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, and empty texts are left out;
        // the order is depth first.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Taps the keys with these texts under the view, one after another.
     */
    public static void press(View view, String... keys) {
        for (String key : keys) {
            View button = find(view, key);
            // Fails the test with the missing key's text.
            if (button == null) throw new AssertionError("no key " + key);
            button.performClick();
        }
    }

    private static View find(View view, String text) {
        // Returns the first exact text match, depth first; Buttons are TextViews, so key labels
        // match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The in-app settings of the sample file, to change and keep as initData would.
     */
    public static JSONObject sampleSetting() throws Exception {
        // Reads the whole sample file and returns its "ads_in_app_setting" object; a missing key
        // throws JSONException.
        return new JSONObject(new String(Files.readAllBytes(Paths.get(SAMPLE_SETTINGS)))).getJSONObject("ads_in_app_setting");
    }

    public void keepSetting(JSONObject setting) {
        // Stored as a JSON string in the ad library's preferences.
        AdmobSharePreferencesUtils.setInAppSetting(app, setting.toString());
    }

    /**
     * Ends what runs and clears the app's static state, as a new process would have it.
     */
    public void close() throws ReflectiveOperationException {
        while (topController() != null) end(topController());
        // After all activities have ended, one second of looper time runs the tasks they left
        // behind. Services are destroyed next, then static fields are nulled. The old database is
        // closed after its field is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        services.clear();
        CalculationDatabase database = (CalculationDatabase) clear(CalculationDatabase.class, "INSTANCE");
        if (database != null) database.close();
        clear(MainActivity.class, "lastKeyboardType");
        clear(com.calculator.calcualator.admob.utils.AdsEntity.class, "instance");
    }

    /**
     * Reads a static field, sets it to null and returns the old value; a missing field throws
     * NoSuchFieldException.
     */
    private static Object clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        field.set(null, null);
        return value;
    }
}
