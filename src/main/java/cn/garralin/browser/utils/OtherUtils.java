package cn.garralin.browser.utils;

public class OtherUtils {

    /**
     * The title with each occurrence of keyword wrapped in a red font tag, for Html.fromHtml.
     */
    public static String keywordMadeRed(String title, String keyword) {
        return title.replace(keyword, "<font color=\"#ff0000\">" + keyword + "</font>");
    }
}
