package com.calculator.calcualator.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calculator.calcualator.admob.utils.AdsEntity;

@Dao
public interface AdsIdDao {
    @Query("SELECT * FROM ads_entity WHERE id = :id")
    AdsEntity getAdsId(int id);

    /**
     * Writes the row, replacing the one with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAdsId(AdsEntity adsEntity);
}
