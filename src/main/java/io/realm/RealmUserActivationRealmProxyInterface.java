/*
 * Declares six string getter and setter pairs for a user activation record: name, surname, email,
 * language code, URL and activation code.
 */
package io.realm;

public interface RealmUserActivationRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$surname();
    public void realmSet$surname(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$languageCode();
    public void realmSet$languageCode(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$activationCode();
    public void realmSet$activationCode(String value);
}
