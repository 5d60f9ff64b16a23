package cn.garralin.browser.bean.news;

/**
 * One news item: its summary text and its images.
 */
public class NewsInfo {

    private String summary;
    private Images images;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }
}
