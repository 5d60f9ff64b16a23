/*
 * Holds an ad request made of a string data field and a device_info object, with plain getters and
 * setters.
 */
package cn.garralin.browser.bean;

public class AdRequestXj {

    private String data;
    private device_info device_info;


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public cn.garralin.browser.bean.device_info getDevice_info() {
        return device_info;
    }

    public void setDevice_info(cn.garralin.browser.bean.device_info device_info) {
        this.device_info = device_info;
    }

}
