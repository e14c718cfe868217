package com.solladex.app.data;

/**
 * A tile of the tool grid: its type (the request code it opens), title and icon.
 */
public class MainData {
    private final int type;
    private final String title;
    private final int resId;

    public MainData(int type, String title, int resId) {
        this.type = type;
        this.title = title;
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }
}
