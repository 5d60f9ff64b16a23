/*
 * Holds a single int index, set at construction and only read afterwards.
 */
package cn.garralin.browser.event.download;

public class DownloadItemChangeEvent {
    private int index;

    public DownloadItemChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
