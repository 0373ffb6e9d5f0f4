/*
 * Uploads a list of files at the same time, each to the address "$folder/<third element>", and
 * reports the result per file. upload is an extension on CoroutineScope, so each file runs as a
 * child coroutine of the caller's scope, and a semaphore with UploadConfig.MAX_PARALLEL permits
 * limits how many run at once. Each file's map entry holds its second element and its target
 * address. A failed request clears that address to "".
 */
package app.gcs

import android.util.Log
import app.news.api.UserApiHolder
import com.optimobi.ads.admanager.log.ThrowableLogHelper
import java.io.EOFException
import java.io.File
import java.net.URLConnection
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 直接提交文件上传任务
 * @param fileObjs 文件列表Triple<文件，业务类型，gcs相对路径>
 */
class UploadFilesJob(private val fileObjs: List<Triple<File, String, String>>, private val folder: String) {


    suspend fun CoroutineScope.upload(): HashMap<String, Pair<String, String>> {
        var results = HashMap<String, Pair<String, String>>()
        val deferred = ArrayList<Job>()
        var sendLock = Semaphore(UploadConfig.MAX_PARALLEL)
        fileObjs.forEach {
            val job = launch {
                sendLock.acquire()
                try {
                    // The entry is written before the request, so a successful upload keeps the
                    // address, and a failure only needs to clear it.
                    results.put(it.first.absolutePath, Pair(it.second, "$folder/${it.third}"))
                    val ret = UserApiHolder.request { _ ->
                        // fall back to image/* when the type cannot be guessed from the file name
                        var guessed: String? = "image/*"
                        try {
                            guessed = URLConnection.guessContentTypeFromName(it.first.name)
                        } catch (e: Throwable) {
                        }
                        val contentType = if (guessed.isNullOrEmpty()) "image/*" else guessed
                        val type: MediaType = contentType.toMediaType()
                        uploadToUrl("$folder/${it.third}", "Bearer ${UploadConfig.authToken}", it.first.asRequestBody(type))
                    }
                    val exception = ret.error
                    // An EOFException from the request counts as success, the same as no error.
                    if (exception != null && exception !is EOFException) {
                        val value = results.get(it.first.absolutePath)
                        if (value != null) {
                            results.put(it.first.absolutePath, Pair(value.first, ""))
                            ThrowableLogHelper.exception(exception)
                            Log.d("POST_MSG", "uploadFileToGcs onCompleted 没成功")
                        }
                    } else {
                        it.first.absolutePath
                        it.third
                    }
                } finally {
                    // The permit is released in finally, so a request that throws still frees its
                    // slot. Without this, coroutines waiting in acquire would never start.
                    sendLock.release()
                }

            }
            deferred.add(job)
        }
        // The method waits for every child before it returns the map, so each file's final entry
        // is in the result.
        deferred.joinAll()
        deferred.clear()
        return results
    }
}
