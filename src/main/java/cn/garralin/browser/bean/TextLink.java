package cn.garralin.browser.bean;

/**
 * A text link of TextNav: the title shown and the address it opens.
 */
public class TextLink {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
