/*
 * WebFragment sends true when back falls through to home with tabs still open, and false once the
 * last tab closes.
 */
package cn.garralin.browser.event.main;

public class MainRefreshHomeBottomEvent {
    private boolean goForward;

    public MainRefreshHomeBottomEvent(boolean goForward) {
        this.goForward = goForward;
    }

    public boolean isGoForward() {
        return goForward;
    }
}
