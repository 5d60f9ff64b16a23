/*
 * Holds no data; only its class distinguishes it from other events.
 */
package cn.garralin.browser.event.combine;

public class CombineHeaderRefreshEvent {
}
