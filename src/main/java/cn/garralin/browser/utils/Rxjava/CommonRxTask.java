package cn.garralin.browser.utils.Rxjava;

/**
 * Work done on an IO thread, then on the UI thread; t carries the result from one to the other.
 */
public abstract class CommonRxTask<T> {
    private T t;

    public CommonRxTask() {
    }

    public CommonRxTask(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public abstract void doInIOThread();

    public abstract void doInUIThread();
}
