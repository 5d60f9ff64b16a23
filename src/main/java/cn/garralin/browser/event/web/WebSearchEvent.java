/*
 * Carries text to open as a URL or as a search, and whether WebFragment must put it in a new tab
 * instead of the current one.
 */
package cn.garralin.browser.event.web;

public class WebSearchEvent {
    private boolean newWeb;
    private String value;

    public WebSearchEvent(boolean newWeb, String value) {
        this.newWeb = newWeb;
        this.value = value;
    }

    public boolean isNewWeb() {
        return newWeb;
    }

    public String getValue() {
        return value;
    }
}
