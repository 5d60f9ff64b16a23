package cn.garralin.browser.bean;

/**
 * Base of the JSON request beans (NewsJson extends it). It adds no fields of its own.
 */
public abstract class CommonJson {

}
