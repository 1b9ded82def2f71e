/*
 * Realm-persisted user profile row holding name, surname, email, language code, activation code
 * and a url string, each exposed through a plain getter and setter. RealmManager reads this row
 * back into a RegisteredUser and writes the name, surname, email, language and activation code
 * from one.
 */
package com.mivino.applibrary.database;

import io.realm.RealmObject;

public class RealmUserActivation extends RealmObject {
    private String name;
    private String surname;
    private String url;
    private String email;
    /**
     * Holds a bare language code taken from Locale.getLanguage(), not a full locale tag.
     */
    private String languageCode;
    private String activationCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }
}
