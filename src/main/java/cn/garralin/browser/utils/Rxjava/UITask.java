package cn.garralin.browser.utils.Rxjava;

/**
 * Work to run on the UI thread through RxjavaUtil; t carries a value into it.
 */
public abstract class UITask<T> {
    private T t;

    public UITask() {
    }

    public UITask(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public abstract void doInUIThread();
}
