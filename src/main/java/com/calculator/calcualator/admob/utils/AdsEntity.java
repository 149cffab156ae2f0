/*
 * Room entity for the ads_entity table, with one column per ad unit id. getInstance returns one
 * shared object, and the setters change it in place, so every holder of it sees new ids.
 * AdsKeyRepository reads and writes it under id 1.
 */
package com.calculator.calcualator.admob.utils;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.calculator.calcualator.BuildConfig;

/**
 * The app's ad unit ids, stored as one row of ads_entity. getInstance() holds the ids in use,
 * starting from the built-in defaults in row 1.
 */
@Entity(tableName = "ads_entity")
public class AdsEntity {
    /**
     * Shared object returned by getInstance; null until the first call.
     */
    private static AdsEntity instance;

    /**
     * An Integer id lets Room generate one when it is null. getInstance fixes it at 1, so
     * AdsIdDao's REPLACE insert overwrites that same row.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private String bannerId;
    private String fullGoHome;
    private String fullOpenHistory;
    private String fullOpenConvert;
    private String fullExitApp;

    /**
     * Also the constructor Room uses to build rows read from ads_entity.
     */
    public AdsEntity(Integer id, String bannerId, String fullGoHome, String fullOpenHistory,
                     String fullOpenConvert, String fullExitApp) {
        this.id = id;
        this.bannerId = bannerId;
        this.fullGoHome = fullGoHome;
        this.fullOpenHistory = fullOpenHistory;
        this.fullOpenConvert = fullOpenConvert;
        this.fullExitApp = fullExitApp;
    }

    /**
     * Built from the BuildConfig ids on the first call. Later calls return the same object,
     * including any ids changed through the setters.
     */
    public static AdsEntity getInstance() {
        if (instance == null) {
            instance = new AdsEntity(1, BuildConfig.banner_id, BuildConfig.full_go_home,
                    BuildConfig.full_open_history, BuildConfig.full_open_convert, BuildConfig.full_exit_app);
        }
        return instance;
    }

    public Integer getId() {
        return id;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getFullGoHome() {
        return fullGoHome;
    }

    public void setFullGoHome(String fullGoHome) {
        this.fullGoHome = fullGoHome;
    }

    public String getFullOpenHistory() {
        return fullOpenHistory;
    }

    public void setFullOpenHistory(String fullOpenHistory) {
        this.fullOpenHistory = fullOpenHistory;
    }

    public String getFullOpenConvert() {
        return fullOpenConvert;
    }

    public void setFullOpenConvert(String fullOpenConvert) {
        this.fullOpenConvert = fullOpenConvert;
    }

    public String getFullExitApp() {
        return fullExitApp;
    }

    public void setFullExitApp(String fullExitApp) {
        this.fullExitApp = fullExitApp;
    }
}
