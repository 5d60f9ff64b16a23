/*
 * Holds the index in WebFragment.webViewList of the tab to show and resume.
 */
package cn.garralin.browser.event.web;

public class WebShowIndexEvent {
    private int index;

    public WebShowIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
