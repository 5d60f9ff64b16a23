/*
 * Empty marker type with no fields; its class is its whole content.
 */
package cn.garralin.browser.event.download;

public class DownloadHeaderRefreshEvent {
}
