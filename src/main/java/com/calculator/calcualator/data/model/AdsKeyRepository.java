package com.calculator.calcualator.data.model;

import android.content.Context;

import com.calculator.calcualator.admob.utils.AdsEntity;
import com.calculator.calcualator.data.database.AdsIdDao;
import com.calculator.calcualator.data.database.CalculationDatabase;

import io.reactivex.Completable;

/**
 * The stored ad ids: one row, id 1.
 */
public class AdsKeyRepository {
    private static final int ADS_ID = 1;

    private final AdsIdDao adsIdDao;

    public AdsKeyRepository(Context context) {
        this.adsIdDao = CalculationDatabase.getDatabase(context).adsIdDao();
    }

    /**
     * The stored row, or null. Reads the database, so it must run off the main thread.
     */
    public AdsEntity getAdsId() {
        return adsIdDao.getAdsId(ADS_ID);
    }

    public Completable addAdsId(AdsEntity entity) {
        return Completable.fromAction(() -> adsIdDao.insertAdsId(entity));
    }

    public Completable updateAdsIdRx(AdsEntity entity) {
        return addAdsId(entity);
    }
}
