package dalrovio

import com.talvodex.android.newstoday.network.rsp.DalroVioListItem

/**
 * Descending comparator: most recently followed item first.
 */
internal object FollowTimeComparator : Comparator<DalroVioListItem> {
    /**
     * Arguments are swapped to sort descending, so 300 sorts before 200. With a null followTime,
     * compareValues ranks null lowest, so those items come last.
     */
    override fun compare(a: DalroVioListItem, b: DalroVioListItem): Int =
        compareValues(b.followTime, a.followTime)
}
