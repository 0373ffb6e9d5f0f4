package popup

/** One entry of an [ActionPopupMenu]: its text, its icon and what it stands for. */
data class PopupMenuItem(val title: String, val icon: Int, val menuType: MenuType)
