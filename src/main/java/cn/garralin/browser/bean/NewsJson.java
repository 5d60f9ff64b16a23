/*
 * Extends CommonJson with news request parameters: type id, item count, news id and show flag, all
 * kept as strings, plus ext as a list of integers.
 */
package cn.garralin.browser.bean;

import java.util.ArrayList;

public class NewsJson extends CommonJson {


    /**
     * typeid : 10
     * ext : [1,6,9]
     * num : 20
     * newsid : 0
     * show : 1
     */



    private String typeid;
    private String num;
    // 新闻id
    private String newsid;
    private String show;
    /**
     * Unlike the other fields this is a list of Integer, so a sample value such as [1,6,9] maps
     * directly; it stays null until set.
     */
    private ArrayList<Integer> ext;

    public ArrayList<Integer> getExt() {
        return ext;
    }

    public void setExt(ArrayList<Integer> ext) {
        this.ext = ext;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
