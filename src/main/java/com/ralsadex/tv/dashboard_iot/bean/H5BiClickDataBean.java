/*
 * Mutable holder for one tracking record made of seven string fields. Each field also has a getter
 * and setter pair, and nothing validates the values, so any field that is never set stays null.
 */
package com.ralsadex.tv.dashboard_iot.bean;

/**
 * 打点数据对象
 */
public class H5BiClickDataBean {

    /**
     * The fields are public, so callers can skip the setters; both paths write the same state, and
     * nothing is copied or checked.
     */
    public String current_page_url;
    public String device_model;
    public String current_page_name;
    public String bind_device_id;
    public String tsl_info;
    public String main_function;
    public String other_function;

    public String getCurrent_page_url() {
        return current_page_url;
    }

    public void setCurrent_page_url(String current_page_url) {
        this.current_page_url = current_page_url;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getCurrent_page_name() {
        return current_page_name;
    }

    public void setCurrent_page_name(String current_page_name) {
        this.current_page_name = current_page_name;
    }

    public String getBind_device_id() {
        return bind_device_id;
    }

    public void setBind_device_id(String bind_device_id) {
        this.bind_device_id = bind_device_id;
    }

    public String getTsl_info() {
        return tsl_info;
    }

    public void setTsl_info(String tsl_info) {
        this.tsl_info = tsl_info;
    }

    public String getMain_function() {
        return main_function;
    }

    public void setMain_function(String main_function) {
        this.main_function = main_function;
    }

    public String getOther_function() {
        return other_function;
    }

    public void setOther_function(String other_function) {
        this.other_function = other_function;
    }
}
