/*
 * Stores the User as fastjson JSON under the key "user" through SharedPrefManager. Reading parses
 * it back, and an empty value means no user is logged in.
 */
package com.solladex.base.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solladex.base.HiManager;
import com.solladex.base.entity.User;
import com.solladex.base.manager.SharedPrefManager;

/**
 * The logged-in user, kept in the shared preferences so that it outlives the process.
 */
public class InfoCache {

    private static final String KEY_USER = "user";

    public User getUserInfo() {
        String json = HiManager.getBean(SharedPrefManager.class).getStringValue(KEY_USER);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, User.class);
    }

    public void setUserInfo(User user) {
        // Each save replaces the whole stored object.
        HiManager.getBean(SharedPrefManager.class).saveStringValue(KEY_USER, JSON.toJSONString(user));
    }

    public void clearUserData() {
        // An empty string is written rather than removing the key, and getUserInfo reads it as
        // null.
        HiManager.getBean(SharedPrefManager.class).saveStringValue(KEY_USER, "");
    }
}
