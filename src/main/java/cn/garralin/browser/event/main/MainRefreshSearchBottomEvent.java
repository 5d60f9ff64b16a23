package cn.garralin.browser.event.main;

/**
 * Empty marker type: no fields, so only its class identifies it.
 */
public class MainRefreshSearchBottomEvent {
}
