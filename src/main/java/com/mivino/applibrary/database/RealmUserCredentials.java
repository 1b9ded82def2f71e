/*
 * Realm model storing a username and a password as plain strings, with simple getters and setters.
 */
package com.mivino.applibrary.database;

import io.realm.RealmObject;

public class RealmUserCredentials extends RealmObject {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
