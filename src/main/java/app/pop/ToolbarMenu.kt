/*
 * Lists, as enum constants, the actions a toolbar popup menu offers.
 */
package app.pop

enum class ToolbarMenu {
    MENU_BROWSER,
    MENU_SHARE,
    MENU_BOOK_MARK,
    MENU_DAY_NIGHT,
    MENU_REPORT,
    MENU_F,
    MENU_C,
    MENU_LANG_1,
    MENU_LANG_2
}
