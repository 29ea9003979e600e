/*
 * Holds one user row. The constructor sets every column, and only the id has a setter.
 */
package com.ralsadex.base.greendao;

import com.ralsadex.base.ActionPool;

/**
 * The signed-in user as stored in USER_BEAN; actionPool is kept there as JSON text.
 */
public class UserBean {
    /**
     * Boxed, so the id can be null, which the constructor accepts.
     */
    public Long id;
    public String account;
    public String name;
    public String logoUrl;
    public ActionPool actionPool;

    public UserBean(Long id, String account, String name, String logoUrl, ActionPool actionPool) {
        this.id = id;
        this.account = account;
        this.name = name;
        this.logoUrl = logoUrl;
        this.actionPool = actionPool;
    }

    public Long getId() {
        return id;
    }

    /**
     * The other fields are public and can still be assigned directly.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public ActionPool getActionPool() {
        return actionPool;
    }
}
