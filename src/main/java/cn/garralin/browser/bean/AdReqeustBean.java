package cn.garralin.browser.bean;

/**
 * The ad part of CommonAdJson.
 */
public class AdReqeustBean {
}
