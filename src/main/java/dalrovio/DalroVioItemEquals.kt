package dalrovio

import com.talvodex.android.newstoday.network.rsp.DalroVioListItem

/**
 * Equality predicate used when adding follow city items.
 */
internal object DalroVioItemEquals : (DalroVioListItem, DalroVioListItem) -> Boolean {
    /**
     * Delegates to DalroVioListItem equality, so whatever that equality compares decides which
     * items count as duplicates when adding.
     */
    override fun invoke(item1: DalroVioListItem, item2: DalroVioListItem): Boolean = item1 == item2
}
