/*
 * Stores the blocked-user list as a single JSON string in MmkvStore. Every call reads and parses
 * the whole list again, and block and unblock write a complete new list back. block skips an id
 * already present, so an id added through it appears only once. Unblocking removes every entry
 * with that id. A missing value or one that fails to parse reads as an empty list.
 */
package util

import app.detail.cover.MmkvStore
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * The readers this reader blocked (from a user's page), kept on the device under
 * "key_block_user_list": their ids and names, newest last.
 */
object BlockManager {
    private const val KEY_BLOCKED_USERS = "key_block_user_list"

    data class BlockedUser(
        @SerializedName("user_id") val userId: Long,
        @SerializedName("user_name") val userName: String,
    )

    fun getBlockedUsers(): List<BlockedUser> = try {
        val json = MmkvStore.getString(KEY_BLOCKED_USERS)
        if (json.isEmpty()) {
            emptyList()
        } else {
            // The TypeToken carries the element type, so the JSON array becomes BlockedUser
            // objects rather than untyped maps.
            GsonUtil.getGson().fromJson<List<BlockedUser>>(json, object : TypeToken<List<BlockedUser>>() {}.type)
                ?: emptyList()
        }
    } catch (e: Exception) {
        e.toString()
        emptyList()
    }

    fun isBlocked(userId: Long): Boolean = getBlockedUsers().any { it.userId == userId }

    fun block(userId: Long, userName: String) {
        if (isBlocked(userId)) {
            return
        }
        // New entries go to the end of the list.
        save(getBlockedUsers() + BlockedUser(userId, userName))
    }

    fun unblock(userId: Long) {
        save(getBlockedUsers().filterNot { it.userId == userId })
    }

    private fun save(list: List<BlockedUser>) {
        MmkvStore.putString(KEY_BLOCKED_USERS, GsonUtil.getGson().toJson(list))
    }
}
