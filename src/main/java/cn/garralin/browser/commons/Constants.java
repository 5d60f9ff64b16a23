/*
 * Holds app-wide static settings and shared mutable state, such as the home address, titles keyed
 * by home URL, read news, hot searches and status flags. It also builds a search URL from the
 * current home address.
 */
package cn.garralin.browser.commons;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class Constants {
    public static final String FILE = "file://";
    public static final String URL_BLANK = "about:blank";
    public static final String KEY = "PLACEHOLDER_KEY_";
    public static String urlStart = "https://www.google.com/";//首页地址

    public static HashMap<String,String> webTitleMap = new HashMap<>();//key:首页网址，value:标题

    public static HashSet<String> newsReadSet = new HashSet<>();//系统资讯新闻阅读set
    public static List<String> hotSearchList = new ArrayList();//系统资讯热搜列表数据

    public static boolean isWeather = false;
    public static boolean isInit = false;
    public static String appDownloadUrl;

    /**
     * The keyword is URL-encoded as UTF-8, so "a b" becomes "a+b" and the result is urlStart +
     * "?keyword=a+b&bid=…". If encoding throws, the raw key is appended unchanged. Because
     * urlStart is mutable, the URL follows whatever value it holds at call time.
     */
    public static String getSearchUrl(String key){
        try {
            key = new String(URLEncoder.encode(key, "utf-8").getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Constants.urlStart+"?keyword="+key+"&bid=YOUR_BID_ID";
    }
}
