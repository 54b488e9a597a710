/*
 * Holds login credentials and turns them into request parameters. The password is passed through
 * DES.encryptDES_ECB, keyed by BaseDao.APPKEY, before it is put in the list.
 */
package com.talredex.model;

import com.base.balibrary.utils.DES;
import com.talredex.base.IntValueHolder;
import com.talredex.dao.BaseDao;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class LoginRequest extends IntValueHolder {

    /**
     * Both fields start as empty strings, so building the parameters before any setter runs sends
     * empty values rather than null.
     */
    private String user = "";
    private String password = "";

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }


    /**
     * Unlike the other builders, this one adds no token pair. The password pair carries the
     * encrypted text, not the value that getPassword returns.
     */
    public LinkedList buildLoginParams() {
        LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("user", user));
        params.add(new BasicNameValuePair("password", DES.encryptDES_ECB(password, BaseDao.APPKEY)));
        return params;
    }
}
