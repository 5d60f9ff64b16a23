package cn.garralin.browser.utils.Rxjava;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs tasks on the UI thread or on an IO thread. The returned Subscription can be unsubscribed
 * to drop a task that has not run yet.
 */
public class RxjavaUtil {

    /**
     * Posts the task to the UI thread; it runs later even when called from the UI thread.
     */
    public static <T> Subscription doInUIThread(UITask<T> uiTask) {
        return Observable.just(uiTask)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UITask<T>>() {
                    @Override
                    public void call(UITask<T> task) {
                        task.doInUIThread();
                    }
                });
    }

    /**
     * Runs the task on the UI thread after the given delay in milliseconds.
     */
    public static <T> Subscription doInUIThreadDelay(final UITask<T> uiTask, long millis) {
        return Observable.timer(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        uiTask.doInUIThread();
                    }
                });
    }

    public static <T> Subscription doInIOThread(IOTask<T> ioTask) {
        return Observable.just(ioTask)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<IOTask<T>>() {
                    @Override
                    public void call(IOTask<T> task) {
                        task.doInIOThread();
                    }
                });
    }

    /**
     * Runs doInIOThread on an IO thread, then doInUIThread on the UI thread.
     */
    public static <T> Subscription executeRxTask(CommonRxTask<T> rxTask) {
        return Observable.just(rxTask)
                .observeOn(Schedulers.io())
                .map(new Func1<CommonRxTask<T>, CommonRxTask<T>>() {
                    @Override
                    public CommonRxTask<T> call(CommonRxTask<T> task) {
                        task.doInIOThread();
                        return task;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonRxTask<T>>() {
                    @Override
                    public void call(CommonRxTask<T> task) {
                        task.doInUIThread();
                    }
                });
    }
}
