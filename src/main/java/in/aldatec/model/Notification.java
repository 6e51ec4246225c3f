/*
 * Carries the text of one notification, read by Gson from the NotificationText key; a missing key
 * leaves it null.
 */
package in.aldatec.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the notification reply.
 */
public class Notification {
    @SerializedName(value = "NotificationText")
    @Expose
    private String notificationText;

    public String getNotificationText() {
        return notificationText;
    }
}
