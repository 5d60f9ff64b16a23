/*
 * Plain entity for one stored search query: a Long id, which stays null until the DAO writes the
 * inserted row id into it, plus the query text.
 */
package cn.garralin.browser.db;

/**
 * Entity mapped to table "SEARCH_HISTORY" (a past search query).
 */
public class SearchHistory {

    private Long id;
    private String title;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
