/*
 * Describes one search engine entry: its icon, display name, link and an is_default flag, with
 * plain accessors only.
 */
package cn.garralin.browser.bean;

public class EnginesBean {
    private String engines_icon;
    private String engines_name;
    private String engines_link;
    /**
     * Kept as an int rather than a boolean; nothing in this class reads or checks its values.
     */
    private int is_default;

    public String getEngines_icon() {
        return engines_icon;
    }

    public void setEngines_icon(String engines_icon) {
        this.engines_icon = engines_icon;
    }

    public String getEngines_name() {
        return engines_name;
    }

    public void setEngines_name(String engines_name) {
        this.engines_name = engines_name;
    }

    public String getEngines_link() {
        return engines_link;
    }

    public void setEngines_link(String engines_link) {
        this.engines_link = engines_link;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
