package com.zalvarel.sdk.baserx;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus: post(tag, obj) delivers obj to every observable registered under an
 * equal tag at that moment. Nothing is kept for later subscribers.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Map<Object, List<Subject<Object>>> subjectMap = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Each call gives a new observable; hand it back to {@link #unregister} when done.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject<Object>> subjects = subjectMap.get(tag);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            subjectMap.put(tag, subjects);
        }
        Subject<Object> subject = PublishSubject.create().toSerialized();
        subjects.add(subject);
        return (Observable<T>) subject;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object>> subjects = subjectMap.get(tag);
        if (subjects != null) {
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMap.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        List<Subject<Object>> subjects = subjectMap.get(tag);
        if (subjects != null && content != null) {
            for (Subject<Object> subject : subjects) {
                subject.onNext(content);
            }
        }
    }
}
