/*
 * Holder for one novel channel entry, with four string fields and plain getters and setters; the
 * underscored field names are spelled as the keys in the sample JSON.
 */
package cn.garralin.browser.bean;

/**
 * One novel channel of NovelNav, e.g. {"sex":"2","channel":"xiaoshuopindao","limit_num":"10","type_id":"1"}.
 * All values are kept as strings.
 */
public class NovelBean {

    private String sex;
    private String channel;
    private String limit_num;
    private String type_id;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * A count such as "10" stays a string here, so a caller that needs a number must parse it.
     */
    public String getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(String limit_num) {
        this.limit_num = limit_num;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
