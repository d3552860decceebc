package app.localization

/**
 * The empty-message key begins with the singular "notification_", unlike the others, and must stay
 * as written.
 */
object NotificationsStrings {

    // NOTIFICATIONS PAGE TITLE
    val pageTitleKey = "notifications_page_title"

    // EMPTY TITLE
    val emptyTitleKey = "notifications_alert_title_empty_notifications"

    // EMPTY MESSAGE
    val emptyMessageKey = "notification_alert_msg_empty_notifications"
}
