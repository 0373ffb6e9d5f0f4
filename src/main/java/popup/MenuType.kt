package popup

/** What an entry of an [ActionPopupMenu] stands for. */
enum class MenuType {
    MENU_NEWS_NOTIFICATION,
    MENU_NEWS_NOTIFICATION_CLEAN,
    MENU_BLOCK_USER,
    MENU_REPORT_USER
}
