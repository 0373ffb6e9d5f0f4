/*
 * Orders media by ascending `orderNum`; both arguments must be non-null.
 */
package app.follow

import com.talvodex.android.newstoday.model.NewsMedia

class OrderNumComparator : Comparator<NewsMedia?> {
    override fun compare(o1: NewsMedia?, o2: NewsMedia?): Int {
        return compareValues(o1!!.orderNum, o2!!.orderNum)
    }
}
