package cn.garralin.browser.event.main;

/**
 * Carries the current tab's loading flag and whether it can go forward; WebFragment posts it so
 * the toolbar matches that tab.
 */
public class MainRefreshWebBottomEvent {
    private boolean loading;
    private boolean canGoForward;

    public MainRefreshWebBottomEvent(boolean loading, boolean canGoForward) {
        this.loading = loading;
        this.canGoForward = canGoForward;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isCanGoForward() {
        return canGoForward;
    }
}
