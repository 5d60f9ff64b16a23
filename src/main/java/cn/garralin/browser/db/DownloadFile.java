/*
 * Download record whose ten stored fields follow DownloadFileDao's column order in the full
 * constructor. The numeric fields are primitives and map to NOT NULL columns, while id, the three
 * strings and time may be null. id stays null until the DAO inserts the row and copies the row id
 * back. choose and icon live only in memory and are never written to or read from the table.
 */
package cn.garralin.browser.db;

import android.graphics.drawable.Drawable;

import java.util.Date;

/**
 * Entity mapped to table "DOWNLOAD_FILE" (one download). type is the state code listed in
 * DownloadTaskPool; time is set when the download completes. choose and icon are not stored.
 */
public class DownloadFile {

    /**
     * Null until inserted; DownloadFileDao.hasKey uses this to tell new records from stored ones.
     */
    private Long id;
    private String fileName;
    private String url;
    private String filePath;
    /**
     * The byte counts and speed start at 0 when the empty constructor is used.
     */
    private long totalBytes;
    private long soFarBytes;
    private int speed;
    /**
     * Stored as a plain int; the meaning of each value is kept by DownloadTaskPool.
     */
    private int type;
    private int taskId;
    /**
     * Stored as milliseconds; a null time is written as NULL.
     */
    private Date time;

    /**
     * Selection flag for in-memory use only.
     */
    private boolean choose;
    /**
     * Not stored, so it is null on every record read from the table until it is set again.
     */
    private Drawable icon;

    public DownloadFile() {
    }

    /**
     * Argument order equals the column order DownloadFileDao.readEntity reads, offsets 0 to 9.
     */
    public DownloadFile(Long id, String fileName, String url, String filePath, long totalBytes,
                        long soFarBytes, int speed, int type, int taskId, Date time) {
        this.id = id;
        this.fileName = fileName;
        this.url = url;
        this.filePath = filePath;
        this.totalBytes = totalBytes;
        this.soFarBytes = soFarBytes;
        this.speed = speed;
        this.type = type;
        this.taskId = taskId;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public void setSoFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
