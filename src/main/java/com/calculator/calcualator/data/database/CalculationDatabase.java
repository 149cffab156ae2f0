/*
 * Defines the Room database that stores history rows, overlay-ad timing rows and ad unit ids at
 * schema version 2. Callers get one shared instance through getDatabase and reach each table
 * through the three DAO accessors. Opening a version-1 file runs MIGRATION_1_2 before use.
 */
package com.calculator.calcualator.data.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calculator.calcualator.admob.utils.AdsEntity;
import com.calculator.calcualator.data.model.OverlayAdEntity;

@Database(entities = {HistoryEntity.class, OverlayAdEntity.class, AdsEntity.class}, version = 2, exportSchema = false)
public abstract class CalculationDatabase extends RoomDatabase {
    // Volatile so that a thread skipping the lock in getDatabase sees a fully built instance.
    private static volatile CalculationDatabase INSTANCE;

    // Rebuilds both ad tables from scratch instead of altering them, so any rows they held are
    // lost and the history table is left untouched. The drops come first so that CREATE IF NOT
    // EXISTS always produces the new layout.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS ads_entity");
            database.execSQL("DROP TABLE IF EXISTS overlay_show");
            database.execSQL("CREATE TABLE  IF NOT EXISTS "
                    + "ads_entity (id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                    + "bannerId TEXT, "
                    + "fullGoHome TEXT, "
                    + "fullOpenHistory TEXT, "
                    + "fullOpenConvert TEXT, "
                    + "fullExitApp TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS " +
                    "overlay_show (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, time INTEGER NOT NULL)");
        }
    };

    // Double-checked locking: the lock is taken only while INSTANCE is null, and the second check
    // stops two racing callers from each building a database. The application context is passed so
    // that no activity is held by the singleton.
    public static CalculationDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (CalculationDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE =
                            Room.databaseBuilder(
                                    context.getApplicationContext(),
                                    CalculationDatabase.class, "calculation")
                                    .addMigrations(MIGRATION_1_2)
                                    .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract DaoAccess daoAccess();

    public abstract AdsIdDao adsIdDao();

    public abstract OverAdDao overAdDao();

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    public void clearAllTables() {

    }
}
