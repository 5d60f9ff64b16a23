package cn.garralin.browser.bean.news;

/**
 * The thumbnail of a news item's main image.
 */
public class MainImageThumbnail {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
