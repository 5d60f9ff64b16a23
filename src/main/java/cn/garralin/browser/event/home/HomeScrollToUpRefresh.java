/*
 * Empty marker; HomeFragmentWX scrolls its web view to the top, then reloads.
 */
package cn.garralin.browser.event.home;

public class HomeScrollToUpRefresh {
}
