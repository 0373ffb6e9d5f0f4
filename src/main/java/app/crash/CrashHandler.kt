/*
 * Wraps a previous uncaught-exception handler. It walks the throwable's cause chain for any frame
 * ReportUtils marks reportable, and when one is found it analyzes the exception and saves a
 * CrashReport before passing the exception on. CrashReportUploader later loads the saved report
 * files, keeps the valid ones, sorts them and sends at most five.
 */
package app.crash

import analysis.CrashAnalyzer
import com.facebook.internal.Utility
import crashutil.ReportUtils
import java.lang.Thread.UncaughtExceptionHandler
import org.json.JSONArray
import report.CrashReport
import report.ReportFileFilter

/**
 * 用来捕获未处理的异常，
 * - 如果异常链中有需要上报的堆栈帧，则先分析异常并保存崩溃日志
 * - 最后交给原来的异常处理器
 */
class CrashHandler(val defaultHandler: UncaughtExceptionHandler?) : UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var mustReport = false
        var clsThrowable: Throwable? = e
        var prev: Throwable? = null
        // Stops at a null cause or at a throwable whose cause is itself; for a chain where A is
        // caused by B, A is checked first, then B.
        while (clsThrowable != null && clsThrowable !== prev) {
            // 逐个检查堆栈帧是否需要上报
            for (element in clsThrowable.stackTrace) {
                if (ReportUtils.isReportableFrame(element)) {
                    mustReport = true
                    break
                }
            }

            // 已经找到，则跳出 while 循环，不再遍历判断
            if (mustReport) {
                break
            }

            // 继续找 cause
            prev = clsThrowable
            clsThrowable = clsThrowable.cause
        }
        // Saving happens before delegating because the default handler may end the process. Both
        // the analysis and the report use the top-level e, not the cause that matched.
        if (mustReport) {
            CrashAnalyzer.analyze(e)
            CrashReport(e, CrashReport.Type.CrashReport).save()
        }
        // With a null defaultHandler, the exception stops here after any report.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {

        val TAG = CrashHandler::class.java.canonicalName
        var instance: CrashHandler? = null
        val uploader: CrashReportUploader = CrashReportUploader()
    }


    /**
     * 检测并上传崩溃日志，最多上传 5 条
     */
    class CrashReportUploader {

        fun uploadCrashReports() {
            if (Utility.isDataProcessingRestricted()) {
                // 数据处理受限时，不上传崩溃日志。
                return
            }
            val dir = ReportUtils.getReportDir()
            val files = dir?.listFiles(ReportFileFilter.INSTANCE) ?: emptyArray()
            val newsReports = ArrayList<CrashReport>(files.size)
            for (file in files) {
                newsReports.add(CrashReport.Loader.load(file))
            }

            // 只保留有效的日志记录，然后排序
            val reports = newsReports.filter { report ->
                report.isValid()
            }.sortedWith(ReportComparator.INSTANCE)

            // 最多上传 5 条日志
            val reportsJson = JSONArray()
            // For example, eight valid reports send the first five in sorted order, and three send
            // all three. SendReportsCallback still receives the whole sorted list.
            for (i in 0 until minOf(reports.size, 5)) {
                reportsJson.put(reports[i])
            }

            ReportUtils.sendReports("crash_reports", reportsJson, SendReportsCallback(reports))
        }
    }
}
