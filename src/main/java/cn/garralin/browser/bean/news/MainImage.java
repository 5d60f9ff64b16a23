package cn.garralin.browser.bean.news;

/**
 * The main image of a news item.
 */
public class MainImage {
}
