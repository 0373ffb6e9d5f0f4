/*
 * Uploads a list of files and returns a map from each file's absolute path to its stored path, or
 * to an empty string when no path was obtained. Each file gets a content key, and all keys go to
 * the server in one token request. Files the server already holds are mapped straight away. The
 * rest are grouped by the directory part of their target path, and each group uploads on the IO
 * dispatcher, with a semaphore limiting how many run at once. Once every group has finished, the
 * successful uploads are reported in one request.
 */
package app.gcs

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.req.GcsFileSuccessListItemReq
import com.talvodex.android.newstoday.network.req.GcsFileSuccessReq
import com.talvodex.android.newstoday.network.req.GcsFileTokenListItemReq
import com.talvodex.android.newstoday.network.req.GcsFileTokenReq
import com.talvodex.android.newstoday.network.req.GcsFileTokenResp
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.random.Random

suspend fun upLoadFile(filePathList: List<File>, context: Context, lifecycleOwner: LifecycleOwner): HashMap<String, String> = coroutineScope {
    val resultMap = HashMap<String, String>()

    // 1. 创建fileKey映射"file"，Value:File
    val fileKeyMap = HashMap<String, File>()
    val list: ArrayList<GcsFileTokenListItemReq> = ArrayList(filePathList.size)
    filePathList.forEach {
        val fileName = it.name
        // The key is the hash string followed by the byte length, so a hash "ab" and a length of
        // 10 give "ab10".
        val sha256 = StringBuilder().append(UploadConfig.getFileSHA256(it)).append(it.length()).toString()
        var uniqueSha = sha256
        // Two identical files would get the same key, so random digits from 0 to 9 are appended
        // until the key is unused, for example "ab10" then "ab107".
        while (fileKeyMap.containsKey(uniqueSha)) {
            uniqueSha = "${uniqueSha}${Random.nextInt(0, 10)}"
        }
        fileKeyMap[uniqueSha] = it
        list.add(GcsFileTokenListItemReq(uniqueSha, fileName, 1))
    }
    // 2. 请求服务器获取上传token
    val tokenResult = UserApiHolder.request { getUploadToken(GcsFileTokenReq(1, list)) }
    // When the response or its data is null, the block below is skipped, and the result map comes
    // back empty with no report sent.
    val data = tokenResult.response?.data
    // 上报请求，只包含上传成功的文件
    val successList = ArrayList<GcsFileSuccessListItemReq>()
    data?.apply {

        // 2.1 保存服务器返回的token（忽略"null"字符串）
        if (token != "null" && !token.isNullOrEmpty()) {
            UploadConfig.authToken = data.token
        }

        // 3. 分组 - 根据上传的域名分组,处理已经存在的文件
        var filesGroup = HashMap<String, ArrayList<Triple<File, String, String>>>()
        for (item in data.list) {
            val domain = data.domain
            val path = item.path
            val file = fileKeyMap[item.fileKey]
            // Results are keyed by absolute path, and a server key that matches no file falls back
            // to "".
            val fileKey = fileKeyMap[item.fileKey]?.absolutePath ?: ""
            if (item.exist == 1) {   // 通过fileKey，判断服务器是否存在此文件
                if (path.isNotEmpty() && domain.isNotEmpty()) {
                    // path 以 domain 开头时直接使用，否则与 domain 拼接
                    val realPath = if(path.startsWith(domain)) path else UploadConfig.joinPath(domain, path)
                    resultMap[fileKey] = realPath
                }
            } else {
                if (file != null) {
                    var path1 = UploadConfig.joinPath(domain, path)
                    file.absolutePath
                    // 按最后一个"/"拆分为上传域名和文件路径
                    val subDomain1 = path1.lastIndexOf("/")
                        .let { t -> if (t == -1) path1 else path1.substring(0, t) }
                    val path2 = path1.lastIndexOf("/")
                        .let { t -> if (t == -1) path1 else path1.substring(t + 1, path1.length) }

                    if (filesGroup[subDomain1] == null) {
                        filesGroup[subDomain1] = ArrayList()
                    }

                    filesGroup[subDomain1]?.add(Triple(file, item.fileKey, path2))
                } else {
                    resultMap[fileKey] = ""
                }
            }
        }

        // Every group gets its own coroutine, but only MAX_PARALLEL of them upload at once, and
        // the others wait in acquire.
        val semaphore = Semaphore(UploadConfig.MAX_PARALLEL)

        val subJobs = ArrayList<Job>()
        filesGroup.forEach { (t, u) ->
            val subJob = launch {
                semaphore.acquire()
                try {
                    val map = withContext(Dispatchers.IO) {
                        UploadConfig.uploadFiles(u, t)
                    }
                    map.forEach { (k, v) ->
                        resultMap[k] = v.second
                        // An empty path is still recorded in resultMap but is left out of the
                        // success report.
                        if (v.second.isNotEmpty()) {
                            successList.add(GcsFileSuccessListItemReq(v.first, v.second))
                        }
                    }
                } finally {
                    semaphore.release()
                }
            }
            subJobs.add(subJob)
        }
        // The report needs successList to be complete, so all group uploads must finish first.
        joinAll(*subJobs.toTypedArray())
        subJobs.clear()

    }

    // The report is sent only when at least one file uploaded.
    if (successList.isNotEmpty()) {
        UserApiHolder.request { reportFileUploadSuccess(GcsFileSuccessReq(successList)) }
    }

    resultMap
}
