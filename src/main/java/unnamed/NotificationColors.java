/*
 * Picks a notification's text or background color and falls back to the caller's default when the
 * notification's value is 0, so an unset color and fully transparent black are treated the same.
 */
package unnamed;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

public final class NotificationColors {

    public static int textColorOrDefault(AHNotification notification, int defaultColor) {
        int notificationColor = notification.getTextColor();
        return notificationColor != 0 ? notificationColor : defaultColor;
    }

    public static int backgroundColorOrDefault(AHNotification notification, int defaultColor) {
        int notificationColor = notification.getBackgroundColor();
        return notificationColor != 0 ? notificationColor : defaultColor;
    }

    private NotificationColors() {
    }

}
