package cn.garralin.browser.bean.news;

/**
 * One news item: its summary text, the page it links to and its images.
 */
public class NewsInfo {

    private String summary;
    private String url;
    private Images images;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }
}
