package com.obriren.bb2.access.bean;

import com.obriren.bb2.common2.BB2Account;

/****************************************************************************
 * Purpose :
 *
 ****************************************************************************
 * This is basic bean for UI to access Object Bean.
 *
 ****************************************************************************/
public class BasicBean {
    /**
     * --- Data Members ---
     */
    private BB2Account account = null;

    /**
     * --- Public Methods ---
     */
    public BasicBean(BB2Account account) {
        // The account is stored as given, with no null check or copy, and is returned unchanged by
        // the getter.
        this.account = account;
    }

    public BB2Account getBB2Account() {
        return this.account;
    }
}
