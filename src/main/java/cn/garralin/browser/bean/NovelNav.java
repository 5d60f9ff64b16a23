/*
 * Groups the three NovelBean settings for the love, through and fantasy categories, each reached
 * by its own getter and setter.
 */
package cn.garralin.browser.bean;

public class NovelNav {

    /**
     * love : {"sex":"2","channel":"xiaoshuopindao","limit_num":"10","type_id":"1"}
     * through : {"sex":"1","channel":"xiaoshuopindao","limit_num":"10","type_id":"0"}
     * fantasy : {"sex":"1","channel":"xiaoshuopindao","limit_num":"10","type_id":"2"}
     */

    private NovelBean love;
    private NovelBean through;
    private NovelBean fantasy;

    /**
     * Creates empty beans so the getters return non-null objects until a setter replaces one,
     * possibly with null.
     */
    public NovelNav() {
        love = new NovelBean();
        through = new NovelBean();
        fantasy = new NovelBean();
    }

    public NovelBean getLove() {
        return love;
    }

    public void setLove(NovelBean love) {
        this.love = love;
    }

    public NovelBean getThrough() {
        return through;
    }

    public void setThrough(NovelBean through) {
        this.through = through;
    }

    public NovelBean getFantasy() {
        return fantasy;
    }

    public void setFantasy(NovelBean fantasy) {
        this.fantasy = fantasy;
    }
}
