/*
 * Holds the video_url that video/parse returns in its data.
 */
package com.solladex.base.entity;

public class ParseInfo {
    public String video_url;

    public String getVideo_url() {
        return video_url;
    }
}
