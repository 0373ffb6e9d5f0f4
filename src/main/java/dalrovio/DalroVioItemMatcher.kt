package dalrovio

import com.talvodex.android.newstoday.network.rsp.DalroVioListItem

/**
 * Equality predicate used when removing follow city items.
 */
internal object DalroVioItemMatcher : (DalroVioListItem, DalroVioListItem) -> Boolean {
    /**
     * Also plain equality, so an item is removed only when it equals one in the follow list.
     */
    override fun invoke(item1: DalroVioListItem, item2: DalroVioListItem): Boolean = item1 == item2
}
