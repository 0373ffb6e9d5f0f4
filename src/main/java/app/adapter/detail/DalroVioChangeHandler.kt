/*
 * Receives a Boolean and, only when it is true, finds the area keywords whose follow flag differs
 * between oldWords and newWords. Each such keyword goes into a follow or unfollow list, and both
 * lists are stored locally together.
 */
package app.adapter.detail


import com.talvodex.android.newstoday.network.rsp.DalroVioListItem
import com.talvodex.android.newstoday.network.rsp.AreaKeyWord
import dalrovio.LocalDalroVioRepository

/**
 * 关注城市变化处理器，记录并保存关注变化的城市。
 *
 * @param oldWords 原始的AreaKeyWord 列表，用于记录初始的关注状态。
 * @param newWords 更新后的AreaKeyWord 列表，用于获取新的关注状态。
 */
class DalroVioChangeHandler(
    val oldWords: ArrayList<AreaKeyWord>,
    val newWords: ArrayList<AreaKeyWord>
) : Function1<Boolean, Unit> {

    /**
     * 为 true 时比较两个列表，保存关注状态发生变化的城市。
     */
    override fun invoke(changed: Boolean) {
        // False does nothing, so no comparison or storage happens.
        if (changed) {
            oldWords.toString()
            newWords.toString()
            val followList = mutableListOf<DalroVioListItem>()
            val unFollowList = mutableListOf<DalroVioListItem>()
            // Matches by id across both lists, so each pair is checked. Example: old id 5
            // follow=false, new id 5 follow=true puts id 5 in followList. A repeated id in
            // newWords adds it once per match.
            oldWords.forEach { oldItem ->
                newWords.forEach {
                    if (oldItem.id == it.id && oldItem.follow != it.follow) {
                        if (it.follow) {
                            // Each entry is stamped with the time of this comparison.
                            followList.add(DalroVioListItem(it.id,it.name,it.names, System.currentTimeMillis()))
                        } else {
                            unFollowList.add(DalroVioListItem(it.id,it.name,it.names, System.currentTimeMillis()))
                        }
                    }
                }
            }
            followList.toString()
            unFollowList.toString()
            // 关注或者取消关注的城市不为空时，进行本地存储
            if (followList.isNotEmpty() || unFollowList.isNotEmpty()) {
                LocalDalroVioRepository.saveSettings(followList, unFollowList)
            }
        }
    }

}
