/*
 * Receives the notification list parsed by NotificationFetcher, always non-null there.
 */
package in.aldatec.i;

import in.aldatec.model.Notification;

import java.util.ArrayList;

public interface NotificationsCallback {
    void onNotifications(ArrayList<Notification> notifications);
}
