/*
 * Groups text links by category into five lists: news, novels, shopping, video and live. These are
 * plain data with getters and setters.
 */
package cn.garralin.browser.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字导航类，按分类保存文字链接列表。
 */
public class TextNav {
    /**
     * Each list starts empty, so an object built with the no-argument constructor never returns
     * null from its getters.
     */
    List<TextLink> newsList = new ArrayList<TextLink>(); //新闻
    List<TextLink> novelList = new ArrayList<TextLink>(); //小说
    List<TextLink> shopList  = new ArrayList<TextLink>(); //购物
    List<TextLink> videoList = new ArrayList<TextLink>();//视频
    List<TextLink> liveList = new ArrayList<TextLink>();//直播

    public TextNav() {
    }

    /**
     * Stores the given list references as they are, with no copying or null checks, so a null
     * argument makes the matching getter return null.
     */
    public TextNav(List<TextLink> newsList, List<TextLink> novelList, List<TextLink> shopList, List<TextLink> videoList, List<TextLink> liveList) {
        this.newsList = newsList;
        this.novelList = novelList;
        this.shopList = shopList;
        this.videoList = videoList;
        this.liveList = liveList;
    }

    public List<TextLink> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<TextLink> newsList) {
        this.newsList = newsList;
    }

    public List<TextLink> getNovelList() {
        return novelList;
    }

    public void setNovelList(List<TextLink> novelList) {
        this.novelList = novelList;
    }

    public List<TextLink> getShopList() {
        return shopList;
    }

    public void setShopList(List<TextLink> shopList) {
        this.shopList = shopList;
    }

    public List<TextLink> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<TextLink> videoList) {
        this.videoList = videoList;
    }

    public List<TextLink> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<TextLink> liveList) {
        this.liveList = liveList;
    }
}
