/*
 * Carries a text value that SearchFragment puts into its input, with the cursor at the end.
 */
package cn.garralin.browser.event.search;

public class SearchCursorClickEvent {
    private String value;

    public SearchCursorClickEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
