/*
 * Holds one ad response: result and click type codes, HTML and image content, a close icon, a
 * logo, a sign, and lists of tracking URLs for impressions, clicks, download start, download
 * success and install, plus the download addresses. Every field is a String, an int, an ArrayList
 * or an ImageBean, so the whole object can go through Java serialization, for example in Intent
 * extras. The imgBean field is filled directly by callers and has no accessor.
 */
package cn.garralin.browser.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdReturnBean implements Serializable {

    private int result;
    private int clickType;
    private String html;
    private String closeIcon;
    private String img;

    private int show_img;

    private String logo;

    private String sign;


    /**
     * impr_url ArrayList<String> 展示监测
     * click_url ArrayList<String> 点击监测
     * downstart_url ArrayList<String> 下载开始
     * downsucc_url ArrayList<String> 下载完成
     * installsucc_url ArrayList<String> 安装成功监测
     * download_url ArrayList<String> 下载地址
     */

    private ArrayList<String> impr_url;
    /**
     * Each list stays null until set and is stored and returned by reference, so changes made to a
     * returned list also change this bean.
     */
    private ArrayList<String> click_url;
    private ArrayList<String> downstart_url;
    private ArrayList<String> downsucc_url;
    private ArrayList<String> installsucc_url;
    private ArrayList<String> download_url;

    //自定义部分
    public ImageBean imgBean;


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(String closeIcon) {
        this.closeIcon = closeIcon;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getImpr_url() {
        return impr_url;
    }

    public void setImpr_url(ArrayList<String> impr_url) {
        this.impr_url = impr_url;
    }

    public ArrayList<String> getClick_url() {
        return click_url;
    }

    public void setClick_url(ArrayList<String> click_url) {
        this.click_url = click_url;
    }

    public ArrayList<String> getDownstart_url() {
        return downstart_url;
    }

    public void setDownstart_url(ArrayList<String> downstart_url) {
        this.downstart_url = downstart_url;
    }

    public ArrayList<String> getDownsucc_url() {
        return downsucc_url;
    }

    public void setDownsucc_url(ArrayList<String> downsucc_url) {
        this.downsucc_url = downsucc_url;
    }

    public ArrayList<String> getInstallsucc_url() {
        return installsucc_url;
    }

    public void setInstallsucc_url(ArrayList<String> installsucc_url) {
        this.installsucc_url = installsucc_url;
    }

    public ArrayList<String> getDownload_url() {
        return download_url;
    }

    public void setDownload_url(ArrayList<String> download_url) {
        this.download_url = download_url;
    }

    public int getShow_img() {
        return show_img;
    }

    public void setShow_img(int show_img) {
        this.show_img = show_img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }



    /**
     * Static so it can be created without an outer instance; it must be Serializable because
     * serializing an AdReturnBean with a non-null imgBean would otherwise throw
     * NotSerializableException.
     */
    public static class ImageBean implements Serializable {
        public String url;
        public String link;
    }
}
