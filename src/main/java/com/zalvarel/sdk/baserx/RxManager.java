package com.zalvarel.sdk.baserx;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Holds one screen's RxBus subscriptions; clear() (from onDestroy) ends them all.
 */
public class RxManager {

    private final RxBus mRxBus = RxBus.getInstance();
    private final List<Object[]> mObservables = new ArrayList<>();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Runs action on the main thread for every event posted under eventName. An exception thrown
     * by the action is printed and ends this subscription only.
     */
    public <T> void on(String eventName, Consumer<T> action) {
        Observable<T> observable = mRxBus.register(eventName);
        mObservables.add(new Object[]{eventName, observable});
        mCompositeDisposable.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void clear() {
        mCompositeDisposable.clear();
        for (Object[] entry : mObservables) {
            mRxBus.unregister(entry[0], (Observable<?>) entry[1]);
        }
        mObservables.clear();
    }
}
