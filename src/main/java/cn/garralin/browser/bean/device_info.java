package cn.garralin.browser.bean;

/**
 * Device part of an ad request (AdRequestXj). The lower-case name is the JSON key it maps to.
 */
public class device_info {
}
