/*
 * Uses a plain Activity as context to check the ads row with id 1 stored in the Room database. It
 * checks what SplashScreenPresenter hands its view, and what SplashActivity.configResponse and the
 * FirebaseRemoteConfig fetch write into that row. A final test builds a version 1 database file by
 * hand and checks that history survives opening it.
 */
package com.calculator.calcualator;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.calculator.calcualator.admob.utils.AdsEntity;
import com.calculator.calcualator.data.database.CalculationDatabase;
import com.calculator.calcualator.data.database.HistoryEntity;
import com.calculator.calcualator.presenter.SplashScreenPresenter;
import com.calculator.calcualator.view.activity.SplashActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Jobs 14 and 15: the stored ad ids and the database upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Device device = new Device(null);
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh device and activity.
     */
    private final Activity activity = device.launch(Activity.class, null);
    private AdsEntity result;

    @After
    public void tearDown() throws Exception {
        device.close();
    }

    private AdsEntity stored() {
        return Device.offMain(() -> CalculationDatabase.getDatabase(activity).adsIdDao().getAdsId(1));
    }

    /**
     * Clears result and registers a view that stores whatever getAdmobKey delivers. It then runs
     * the looper until that callback has fired and returns the delivered entity.
     */
    private AdsEntity admobKey() {
        SplashScreenPresenter presenter = new SplashScreenPresenter(activity);
        result = null;
        presenter.setView(data -> result = data);
        presenter.getAdmobKey();
        device.runUntil(() -> result != null);
        return result;
    }

    @Test
    public void admobKeyGivesDefaultsThenStoredConfig() {
        // Before anything is stored, the keys delivered are the BuildConfig defaults; the row
        // itself is written later, hence the wait.
        assertEquals(BuildConfig.banner_id, admobKey().getBannerId());
        device.runUntil(() -> stored() != null);
        assertEquals(BuildConfig.full_exit_app, stored().getFullExitApp());

        SplashActivity splash = device.launch(SplashActivity.class, null);
        // JSON holding only full_open_history leaves the stored value at its default, as the next
        // check shows.
        splash.configResponse("{\"full_open_history\": \"history-id\"}");
        device.run(300);
        assertEquals(BuildConfig.full_open_history, stored().getFullOpenHistory());
        // With both keys present, both values are stored: convert-id here and history-id for the
        // history key.
        splash.configResponse("{\"full_open_history\": \"history-id\", \"full_open_convert\": \"convert-id\"}");
        device.runUntil(() -> "convert-id".equals(stored().getFullOpenConvert()));
        assertEquals("convert-id", admobKey().getFullOpenConvert());
        assertEquals("history-id", stored().getFullOpenHistory());
    }

    @Test
    public void configFromFirebaseIsStored() {
        // Points Remote Config at the sample settings file, so fetchAndActivate reads its values.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, Device.SAMPLE_SETTINGS);
        SplashScreenPresenter presenter = new SplashScreenPresenter(activity);
        presenter.getConfigFromFirebase(activity);
        device.runUntil(() -> stored() != null);
        assertEquals("ca-app-pub-1234567890123456/1000000001", stored().getBannerId());
        assertEquals("ca-app-pub-1234567890123456/1000000005", admobKey().getFullExitApp());
    }

    @Test
    public void versionOneDatabaseUpgradesKeepingHistory() {
        // Writes a version 1 file named "calculation" with one history row and an empty ads_entity
        // table. getDatabase must then open it without losing the row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(activity.getDatabasePath("calculation"), null);
        old.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, value TEXT, result TEXT)");
        old.execSQL("CREATE TABLE ads_entity (id INTEGER PRIMARY KEY, bannerId TEXT)");
        old.execSQL("INSERT INTO history (value, result) VALUES ('1+1', '2')");
        old.setVersion(1);
        old.close();

        List<HistoryEntity> history = Device.offMain(() -> CalculationDatabase.getDatabase(activity).daoAccess().getAllHistory());
        assertEquals("1+1", history.get(0).getValue());
        // The upgraded database holds no ads row with id 1.
        assertNull(stored());
    }
}
