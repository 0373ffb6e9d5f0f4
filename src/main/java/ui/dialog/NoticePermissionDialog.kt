package ui.dialog

/**
 * The bottom notification-permission guide: as the full-screen one, with its own show date.
 */
class NoticePermissionDialog : NoticePermissionDialogFragment() {
    override val showDateKey = "bottom_permission_guide_notice_show"
}
