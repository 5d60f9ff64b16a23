/*
 * Carries a URL that WebFragment loads unchanged, creating a tab when none exists.
 */
package cn.garralin.browser.event.web;

public class WebOpenEvent {
    private String url;

    public WebOpenEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
