/*
 * Base class for presenters: it holds a context, the view and the presenter's RxJava
 * subscriptions. Subclasses call getView() to send results back.
 */
package com.calculator.calcualator.presenter;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BasePresenter.View> {

    protected Context context;
    /**
     * Null until setView is called, so getView() returns null before then.
     */
    private V view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * Gathers the subclass's subscriptions into one CompositeDisposable.
     */
    protected void addDisposableObserver(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public interface View {
    }
}
