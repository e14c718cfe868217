/*
 * The logged-in user, filled by fastjson from user/info or user/wxlogin and stored by InfoCache.
 */
package com.solladex.base.entity;

public class User {
    public String id;
    public String token;
    public String nickname;
    public String avatar;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
