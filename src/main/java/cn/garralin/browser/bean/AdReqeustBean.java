package cn.garralin.browser.bean;

/**
 * The ad slot part of CommonAdJson: which slot is asked for and its size in pixels.
 */
public class AdReqeustBean {

    private String id;
    private int width;
    private int height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
