package cn.garralin.browser.utils.Rxjava;

/**
 * Work to run on an IO thread through RxjavaUtil; t carries a value into it.
 */
public abstract class IOTask<T> {
    private T t;

    public IOTask() {
    }

    public IOTask(T t) {
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public abstract void doInIOThread();
}
