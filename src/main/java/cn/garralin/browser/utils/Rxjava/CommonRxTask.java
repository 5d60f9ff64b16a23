package cn.garralin.browser.utils.Rxjava;

/**
 * Work done on an IO thread, then on the UI thread; t carries the result from one to the other.
 */
public abstract class CommonRxTask<T> extends IOTask<T> {

    public abstract void doInUIThread();
}
