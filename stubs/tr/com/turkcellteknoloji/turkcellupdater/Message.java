/*
 * Stand-in for the app-update library's Message: what the update check has to tell the user
 * about a newer version (text, where to get it, whether the update is required).
 */
package tr.com.turkcellteknoloji.turkcellupdater;

public class Message {
    private final String description;
    private final String targetUrl;
    private final boolean forceUpdate;

    public Message(String description, String targetUrl, boolean forceUpdate) {
        this.description = description;
        this.targetUrl = targetUrl;
        this.forceUpdate = forceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
