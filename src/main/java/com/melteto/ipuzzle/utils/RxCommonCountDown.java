package com.melteto.ipuzzle.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Counts up: countdown(25) emits 0, 1, ... 25 one second apart (the first at once) on the main
 * thread, then completes. Callers get the time left as n minus the value.
 */
public class RxCommonCountDown {

    public static Observable<Integer> countdown(int seconds) {
        // A negative count acts as 0: one value, 0, then completion.
        final int countTime = seconds < 0 ? 0 : seconds;
        // interval's first tick comes at once, and take(n + 1) keeps both 0 and n: countdown(25)
        // gives 26 values over 25 seconds. observeOn moves them off interval's background
        // scheduler to the main thread.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTime + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return increaseTime.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
