/*
 * Bookmark row whose id, title and url line up with CollectDao's columns. id stays null until
 * CollectDao inserts the row and copies the new row id back, and isChoose is in-memory selection
 * state that the DAO neither reads nor writes.
 */
package cn.garralin.browser.db;

/**
 * Entity mapped to table "COLLECT" (a bookmark). isChoose is not stored.
 */
public class Collect {

    private Long id;
    private String title;
    private String url;

    // Chosen in edit mode; not stored.
    private boolean isChoose;

    public Collect() {
    }

    /**
     * Argument order matches the column order CollectDao.readEntity reads in.
     */
    public Collect(Long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
