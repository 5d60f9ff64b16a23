/*
 * Empty marker type with no fields; only its class identifies it.
 */
package cn.garralin.browser.event;

public class RegisterReceiverEvent {
}
