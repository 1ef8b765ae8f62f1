/*
 * Runs a Retrofit Observable behind a connectivity check and a scheduler transformer, then passes
 * the outcome to a callback. connect wraps the given observable in just(...), so the check inside
 * flatMap runs when the chain is subscribed, not when connect is called. When the device is
 * offline it throws NoNetWorkException, and the request observable is never subscribed. The
 * returned Disposable lets the caller cancel the request.
 */
package com.sj33333.wisdomtown.daliang.network;

import android.content.Context;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.json.JSONException;

public class NetWork {
    /**
     * Used both for the connectivity check and for the offline toast, so it must stay usable for
     * as long as a request is pending.
     */
    private Context context;

    public NetWork(Context context) {
        this.context = context;
    }

    public interface OnConnectCallBack<T> {

        /**
         * Declared to throw JSONException so an implementation can parse a String result directly.
         * RxJava catches an exception thrown in the success consumer and sends it to the error
         * consumer, so such a failure reaches onFailed.
         */
        public void onSuccess(T t) throws JSONException;

        public void onFailed(Throwable throwable);
    }

    /**
     * T is set by the callback and is not checked against the raw observable's items, so the
     * caller has to match the callback type to what the request emits.
     */
    public <T> Disposable connect(Observable observable, final OnConnectCallBack<T> connectCallBack) {

        return Observable.just(observable)
                .flatMap(new Function<Observable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Observable observable) throws Exception {
                        if (!NetWorkUtils.isNetworkConnected(context)) {
                            throw new NoNetWorkException();
                        }
                        // Returning the request observable makes flatMap subscribe to it, so its
                        // items and errors become those of the whole chain.
                        return observable;
                    }
                })
                .compose(SchedulerTransformer.<T>create())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        // A null callback is allowed. The result is then dropped.
                        if (connectCallBack != null)
                            connectCallBack.onSuccess(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When offline a toast is shown, and onFailed gets the NoNetWorkException.
                        if (throwable instanceof NoNetWorkException){
                            AppUtil.toast("没有网络",context);
                        }
                        if (connectCallBack != null)
                            connectCallBack.onFailed(throwable);
                    }
                });
    }

}
