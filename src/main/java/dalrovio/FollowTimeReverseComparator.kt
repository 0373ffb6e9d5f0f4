package dalrovio

import com.talvodex.android.newstoday.network.rsp.DalroVioListItem

/**
 * Descending comparator on followTime for the history list.
 */
internal object FollowTimeReverseComparator : Comparator<DalroVioListItem> {
    /**
     * Same ordering as FollowTimeComparator: newest first, not oldest first.
     */
    override fun compare(a: DalroVioListItem, b: DalroVioListItem): Int =
        compareValues(b.followTime, a.followTime)
}
