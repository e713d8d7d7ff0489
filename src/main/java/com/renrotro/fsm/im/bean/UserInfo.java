/*
 * Process-wide holder of the IM user. getInstance returns the one instance, which is filled field
 * by field through the setters and emptied by cleanUserInfo.
 */
package com.renrotro.fsm.im.bean;

/**
 * The IM user of this session: id, signature, name and avatar.
 */
public class UserInfo {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final UserInfo INSTANCE = new UserInfo();

    private String userId;
    private String userSig;
    private String name;
    private String avatar;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Resets all four fields to null instead of replacing the instance, so references already
     * taken from getInstance stay valid.
     */
    public void cleanUserInfo() {
        userId = null;
        userSig = null;
        name = null;
        avatar = null;
    }
}
