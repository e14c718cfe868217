/*
 * Banner record whose public fields fastjson fills by name from the banner/list data; the getters
 * only return them.
 */
package com.solladex.base.entity;

public class Banner {
    public int id;
    public String image;
    public String handle_page;
    public String handle_param;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getHandle_page() {
        return handle_page;
    }

    public String getHandle_param() {
        return handle_param;
    }
}
