/*
 * Abstract base that holds one AdReqeustBean under the name ad for its subclasses.
 */
package cn.garralin.browser.bean;

/**
 * Describe:返回给的内容部分
 */
public abstract class CommonAdJson {

    private AdReqeustBean ad;

    public AdReqeustBean getAd() {
        return ad;
    }

    public void setAd(AdReqeustBean ad) {
        this.ad = ad;
    }


}
