/*
 * Pairs a toolbar menu entry's label and optional icon with its action.
 */
package app.pop

data class ToolbarPopMenu(val name: String, val iconRes: Int?, val menu: ToolbarMenu)
