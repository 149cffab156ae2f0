/*
 * Reads and writes the calculation history off the main thread through the DAO from
 * CalculationDatabase, and passes each subscription to addDisposableObserver from BasePresenter.
 * addHistory inserts on the single scheduler and reports nothing back. getHistory loads on the io
 * scheduler and delivers the list to the attached View's historyResult on the main thread.
 */
package com.calculator.calcualator.presenter;

import android.content.Context;

import com.calculator.calcualator.data.database.CalculationDatabase;
import com.calculator.calcualator.data.database.DaoAccess;
import com.calculator.calcualator.data.database.HistoryEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryPresenter extends BasePresenter<HistoryPresenter.View> {

    /**
     * Fetched once in the constructor and shared by both methods.
     */
    private final DaoAccess daoAccess;

    public HistoryPresenter(Context context) {
        super(context);
        this.daoAccess = CalculationDatabase.getDatabase(context).daoAccess();
    }

    /**
     * Saves on one background thread, so the rows keep the order of the calls.
     */
    public void addHistory(HistoryEntity historyEntity) {
        addDisposableObserver(Completable.fromAction(() -> daoAccess.insertHistory(historyEntity))
                .subscribeOn(Schedulers.single())
                .subscribe());
    }

    /**
     * Hands the saved calculations, newest first, to historyResult on the main thread.
     */
    public void getHistory() {
        // getView() is read only when the list arrives, so the view has to be attached by then;
        // HistoryFragment calls setView before getHistory.
        addDisposableObserver(Single.fromCallable(daoAccess::getAllHistory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getView().historyResult(list)));
    }

    public interface View extends BasePresenter.View {
        void historyResult(List<HistoryEntity> list);
    }
}
