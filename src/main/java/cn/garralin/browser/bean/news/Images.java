/*
 * Holds a news item's images: one main image, its thumbnail and a list of additional images. There
 * are only getters and setters, and each field stays null until it is set.
 */
package cn.garralin.browser.bean.news;

import java.util.List;

public class Images {

    private MainImage     mainImage;
    private MainImageThumbnail mainImageThumbnail;
    private List<AdditionalImages> additionalImages;

    public void setMainImage(MainImage mainImage) {
        this.mainImage = mainImage;
    }

    public MainImage getMainImage() {
        return mainImage;
    }

    public void setMainImageThumbnail(MainImageThumbnail mainImageThumbnail) {
        this.mainImageThumbnail = mainImageThumbnail;
    }

    public MainImageThumbnail getMainImageThumbnail() {
        return mainImageThumbnail;
    }

    public void setAdditionalImages(List<AdditionalImages> additionalImages) {
        this.additionalImages = additionalImages;
    }

    public List<AdditionalImages> getAdditionalImages() {
        return additionalImages;
    }

}
