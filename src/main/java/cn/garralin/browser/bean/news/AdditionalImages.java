package cn.garralin.browser.bean.news;

/**
 * One of a news item's further images.
 */
public class AdditionalImages {
}
