/*
 * Visited-page row with id, title, url and time in HistoryDao's column order. id is null until
 * HistoryDao inserts the row and copies the row id back, and isChoose is selection state kept only
 * in memory.
 */
package cn.garralin.browser.db;

import java.util.Date;

/**
 * Entity mapped to table "HISTORY" (a visited page). isChoose is not stored.
 */
public class History {

    private Long id;
    private String title;
    private String url;
    /**
     * Nullable; a null time is stored as NULL and read back as null.
     */
    private Date time;

    private boolean isChoose;

    public History() {
    }

    /**
     * Argument order matches the offsets HistoryDao.readEntity reads, 0 to 3.
     */
    public History(Long id, String title, String url, Date time) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.time = time;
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

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
