/*
 * Declares string getter and setter pairs for a username and a password.
 */
package io.realm;

public interface RealmUserCredentialsRealmProxyInterface {
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
}
