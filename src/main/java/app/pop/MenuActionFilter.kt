/*
 * Turns a tapped ToolbarMenu into the names of every ToolbarPopMenu entry carrying it and passes
 * each name to onSelect, once per match. Taps while the activity is finishing are ignored.
 */
package app.pop

import androidx.appcompat.app.AppCompatActivity

class MenuActionFilter(
        private val activity: AppCompatActivity,
        private val items: ArrayList<ToolbarPopMenu>,
        private val onSelect: ((String) -> Unit)
) : ToolbarPopup.OnItemClickListener {
    override fun onItemClick(menu: ToolbarMenu) {
        // Activity 已关闭时不处理
        if (activity == null || activity.isFinishing) {
            return
        }

        items
                .filter { it.menu == menu }
                .forEach {
                    onSelect.invoke(it.name)
                }
    }

}
