/*
 * Compares two keyword snapshots after a follow action and saves which keywords were newly
 * followed or unfollowed. Each old keyword is matched by id against the new list. Where the follow
 * flag differs, the new keyword is sorted into the follow or unfollow list according to its new
 * flag and stamped with the current time. Nothing is saved when isFollow is false or when no flag
 * changed.
 */
package app.adapter.detail

import com.talvodex.android.newstoday.network.rsp.AreaKeyWord
import com.talvodex.android.newstoday.network.rsp.DalroVioListItem
import dalrovio.LocalDalroVioRepository

class FollowChangeHandler(
    private val oldKeyWords: ArrayList<AreaKeyWord>,
    private val newKeyWords: ArrayList<AreaKeyWord>
) : Function1<Boolean, Unit> {

    override fun invoke(isFollow: Boolean) {

        if (!isFollow) {
            return
        }

        oldKeyWords.toString()
        newKeyWords.toString()

        val doFollow = ArrayList<DalroVioListItem>()
        val unFollow = ArrayList<DalroVioListItem>()

        // 获得Follow
        for (oldKeyWord in oldKeyWords) {
            // The nested scan costs old × new comparisons; a repeated id in either list produces
            // repeated entries in the result lists.
            for (newKeyWord in newKeyWords) {
                // 找到了，开始比较
                if (oldKeyWord.id == newKeyWord.id && oldKeyWord.follow != newKeyWord.follow) {
                    if (newKeyWord.follow) {
                        doFollow.add(
                            DalroVioListItem(
                                newKeyWord.id,
                                newKeyWord.name,
                                newKeyWord.names,
                                System.currentTimeMillis()
                            )
                        )
                    } else {
                        unFollow.add(
                            DalroVioListItem(
                                newKeyWord.id,
                                newKeyWord.name,
                                newKeyWord.names,
                                System.currentTimeMillis()
                            )
                        )
                    }
                }
            }
        }

        doFollow.toString()
        unFollow.toString()

        // Both lists go into one save call even when only one of them has entries.
        if (doFollow.isNotEmpty() || unFollow.isNotEmpty()) {
            LocalDalroVioRepository.saveSettings(doFollow, unFollow)
        }
    }
}
