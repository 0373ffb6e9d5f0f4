/*
 * Wraps the process-wide default MMKV instance in typed get and put helpers that catch any
 * exception and fall back to zero, empty, false or a caller-given default. Objects and list items
 * are turned into JSON with the shared Gson from GsonUtil and stored as strings. putList spreads a
 * list over indexed keys plus a count key, so each write first clears the slots the previous count
 * recorded; putListAsJson stores the whole list under one key instead. A failure in either list
 * writer goes through reportListError, which attaches user and list details to an ErrorReporter
 * record.
 */
package app.detail.cover

import app.news.api.UserSession
import util.GsonUtil
import com.talvodex.android.newstoday.model.AuthModel
import com.tencent.mmkv.MMKV

/**
 * MMKV 工具类（简单数据存储）
 * 说明：所有方法均容错，不抛出异常，返回默认值。
 */
object MmkvStore {

    // ---- String ----
    fun getString(key: String): String {
        return try {
            // A missing key decodes to null, which is mapped to an empty string so callers never
            // receive null.
            MMKV.defaultMMKV().decodeString(key) ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
    }

    fun putString(key: String, value: String) {
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    // ---- int ----
    fun getInt(key: String): Int {
        return try {
            // Without a default, a missing key reads as 0, so an absent value and a stored 0
            // cannot be told apart here.
            MMKV.defaultMMKV().decodeInt(key)
        } catch (e: Exception) {
            e.toString()
            0
        }
    }

    fun getIntOrDefault(key: String?, defaultValue: Int): Int {
        return try {
            // Unlike getInt, the caller's default is returned both for a missing key and for a
            // failed read.
            MMKV.defaultMMKV().decodeInt(key, defaultValue)
        } catch (e: Exception) {
            e.toString()
            defaultValue
        }
    }

    fun putInt(key: String, value: Int) {
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    // ---- long ----
    fun getLongOrDefault(key: String?, defaultValue: Long): Long {
        return try {
            MMKV.defaultMMKV().decodeLong(key, defaultValue)
        } catch (e: Exception) {
            e.toString()
            defaultValue
        }
    }

    fun putLong(key: String?, value: Long) {
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    // ---- boolean ----
    // 默认值 false
    fun getBoolean(key: String?): Boolean {
        return try {
            MMKV.defaultMMKV().decodeBool(key, false)
        } catch (e: Exception) {
            e.toString()
            false
        }
    }

    fun getBooleanOrDefault(key: String?, defaultValue: Boolean): Boolean {
        return try {
            MMKV.defaultMMKV().decodeBool(key, defaultValue)
        } catch (e: Exception) {
            e.toString()
            defaultValue
        }
    }

    fun putBoolean(key: String?, value: Boolean) {
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    // ---- object (Gson 序列化) ----
    fun <T> putObject(key: String, value: T?) {
        try {
            val mmkv = MMKV.defaultMMKV()
            // A null value deletes the key instead of storing anything, so a later read of this
            // key finds no value.
            if (value == null) {
                mmkv.removeValueForKey(key)
            } else {
                // Goes through putString, so the object is kept as JSON text that a reader must
                // parse back into the same type.
                putString(key, GsonUtil.getGson().toJson(value))
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    // ---- list (按索引存储) ----
    fun <T> putList(key: String?, list: List<T>?) {
        try {
            val mmkv = MMKV.defaultMMKV()
            // The count key holds how many indexed slots the last putList wrote; with no earlier
            // write it reads as 0 and the loop below removes nothing.
            val oldCount = getInt("${key}_array_index")
            // Old slots are cleared first so a shorter list leaves no stale items: a stored count
            // of 5 followed by a 2-item list removes slots 0 to 4, writes slots 0 and 1, then sets
            // the count to 2.
            for (i in 0 until oldCount) {
                mmkv.removeValueForKey("$key$i")
            }
            // A null or empty list still resets the count to 0, so readers see no items.
            if (list.isNullOrEmpty()) {
                putInt("${key}_array_index", 0)
            } else {
                for (i in list.indices) {
                    putString("$key$i", GsonUtil.getGson().toJson(list[i]))
                }
                // The count is written only after every item slot has been stored.
                putInt("${key}_array_index", list.size)
            }
        } catch (e: Throwable) {
            // Catching Throwable rather than Exception means errors such as running out of memory
            // while serializing a large list are reported too instead of propagating.
            reportListError("key", key, list, e)
        }
    }

    fun remove(key: String?) {
        try {
            MMKV.defaultMMKV().removeValueForKey(key)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun putFloat(key: String?, value: Float) {
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun getFloat(key: String?): Float {
        return try {
            return MMKV.defaultMMKV().decodeFloat(key)
        } catch (e: Exception) {
            e.toString()
            // Returns 0f for a failed read, the same value a missing key gives.
            return 0.toFloat()
        }
    }

    // ---- List 存储（基于 MMKV 的 JSON 字符串） ----
    fun <T> putListAsJson(key: String?, list: List<T>?) {
        try {
            // Stores the entire list as one JSON array string under the key, with no per-index
            // slots or count key.
            MMKV.defaultMMKV().encode(key, GsonUtil.getGson().toJson(list))
        } catch (e: Throwable) {
            reportListError("putArrayV2 key", key, list, e)
        }
    }

    /**
     * Sets two custom keys, User and Data, then records the throwable; any exception thrown while
     * reporting is swallowed so the store call still returns normally.
     */
    private fun <T> reportListError(prefix: String, key: String?, list: List<T>?, e: Throwable) {
        try {
            // 调用 ErrorReporter，把 key 和 list 信息作为扩展参数上报
            ErrorReporter.getInstance().apply {
                val currentUser = UserSession.currentUser
                // The User key gets the user's toString, or an empty string when no user can be
                // found.
                setCustomKey(
                    "User", (
                        //添加用户信息
                        if (currentUser != null) {
                            currentUser.toString()
                            UserSession.currentUser
                        } else {
                            // When the session has no user, the saved AuthModel JSON under
                            // key_auth_model is read and parsed, and each step falls back to empty
                            // or null on failure.
                            val userJson = try {
                                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                            } catch (ie: Exception) {
                                ie.toString()
                                ""
                            }
                            val authModel = try {
                                GsonUtil.getGson().fromJson(userJson, AuthModel::class.java)
                            } catch (ie: Exception) {
                                ie.toString()
                                null
                            }
                            val user = authModel?.user
                            // Side effect of reporting: the restored user, which may be null, is
                            // written back as the session's current user.
                            UserSession.currentUser = user
                            user.toString()
                            UserSession.currentUser
                        }
                    )?.toString() ?: ""
                )
            }
            //添加 key 和列表内容
            ErrorReporter.getInstance().setCustomKey(
                "Data",
                "$prefix $key, list ${list?.size}  content ${list?.toString()}"
            )
            //上传异常信息
            ErrorReporter.getInstance().recordException(e)
        } catch (_: Exception) { }
    }

}
