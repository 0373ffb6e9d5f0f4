package app.notification

/**
 * Notification ids of the pushed news, per push group. NotificationHelper.nextPushId moves an id
 * from a group's free list (…Ids) to its used list (…Used); cancelAndRecord moves it back. Group 4
 * has the one fixed id 20025 and no pool; groups 3 and 9 share the group3 pool. activeIds and
 * pendingRemoval are kept by NotificationIdReceiver from the notifications' delete broadcasts.
 */
object PushIdPool {
    val group0Ids: MutableList<Int> = (20001..20004).toMutableList()
    val group0Used: MutableList<Int> = ArrayList()
    val group1Ids: MutableList<Int> = (20005..20008).toMutableList()
    val group1Used: MutableList<Int> = ArrayList()
    val group2Ids: MutableList<Int> = (20009..20012).toMutableList()
    val group2Used: MutableList<Int> = ArrayList()
    val group3Ids: MutableList<Int> = (20013..20016).toMutableList()
    val group3Used: MutableList<Int> = ArrayList()
    val group8Ids: MutableList<Int> = (20017..20020).toMutableList()
    val group8Used: MutableList<Int> = ArrayList()

    /** Ids whose notification the user removed. */
    val activeIds: MutableList<Int> = ArrayList()

    /** Ids waiting to be recorded as removed. */
    val pendingRemoval: MutableList<Int> = ArrayList()
}
