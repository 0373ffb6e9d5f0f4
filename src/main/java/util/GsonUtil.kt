package util

import com.google.gson.Gson

/** The app's shared Gson instance. */
object GsonUtil {
    private val instance: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = instance
}
