/*
 * Empty marker; WebFragment opens a new blank tab and shows it.
 */
package cn.garralin.browser.event.web;

public class WebCreateEvent {
}
