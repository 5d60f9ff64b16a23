/*
 * Holds the index in WebFragment.webViewList of the tab to close.
 */
package cn.garralin.browser.event.web;

public class WebRemoveIndexEvent {
    private int index;

    public WebRemoveIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
