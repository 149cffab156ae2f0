/*
 * Event bus over RxJava PublishSubjects, one per int key, created on first use. Both maps are
 * guarded by the class lock.
 */
package com.beltetec.netvietads.admob.utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Events by int key. Subscriptions are kept by owner, so that unregister(owner) ends them all.
 * An event reaches the subscribers on the publishing thread.
 */
public class RxBus {
    /**
     * A PublishSubject does not replay, so an event published before anyone subscribes to its key
     * is lost.
     */
    private static final Map<Integer, PublishSubject<Object>> subjects = new HashMap<>();
    /**
     * Keyed by owner; one owner may hold several subscriptions, even to the same key.
     */
    private static final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private static synchronized PublishSubject<Object> subject(int key) {
        PublishSubject<Object> subject = subjects.get(key);
        if (subject == null) {
            subject = PublishSubject.create();
            subjects.put(key, subject);
        }
        return subject;
    }

    public static synchronized void subscribe(int key, Object owner, Consumer<Object> action) {
        CompositeDisposable disposables = subscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(owner, disposables);
        }
        // Each subscription is added to its owner's CompositeDisposable, which is how unregister
        // ends them all together.
        disposables.add(subject(key).subscribe(action));
    }

    public static synchronized void unregister(Object owner) {
        // An owner with no subscriptions is ignored.
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public static void publish(int key) {
        // The key itself is the event value delivered to subscribers.
        subject(key).onNext(key);
    }
}
