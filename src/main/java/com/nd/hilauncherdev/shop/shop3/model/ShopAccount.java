/*
 * Holds one comment entry and the poster's identity for the store's comment service.
 * ThemeRemoteClient fills it from comment JSON and reads it when submitting a comment. The getters
 * for sid, appName and userName replace a null or empty value with a fixed default and store it,
 * so the first read changes the object.
 */
package com.nd.hilauncherdev.shop.shop3.model;

import com.nd.hilauncherdev.shop.ShopBootstrap;

/**
 * 用户留言实体类
 */
public class ShopAccount{

    private String id;
    private String userName; // 用户帐号
    private String content;
    private String password;
    private String token;
    private String signature;
    private String sid; // sid用来校验发布留言的
    private String appName; // appName就是用户账号类型

    public String getSid() {
        if(sid == null || sid.equals("")){
            sid = "91";
        }
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAppName() {
        if(appName == null || appName.equals("")){
            appName = "shopapp";
        }
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserName() {
        if(userName == null || userName.equals("")){
            // The default name depends on the edition that ShopBootstrap reports at the first
            // read; once stored, it is not recomputed if the edition changes later.
            if (ShopBootstrap.isChineseEdition()) {
                userName = "主题商店用户";
            } else {
                userName = "launcher user";
            }
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        // Never returns null, so callers can concatenate or send the content without a check.
        return content == null ? "":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
