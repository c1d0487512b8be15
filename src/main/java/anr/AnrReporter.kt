/*
 * Uploads saved ANR reports and starts the watchdog that records new ones. init does its work at
 * most once, uploading only when automatic event logging is on, then starting AnrWatchdog.
 * sendReports loads report files, keeps the valid ones, sorts them and posts up to five under
 * "anr_reports"; onUploadResponse deletes reports after a successful reply. Throwables reaching
 * each outer catch go to CrashShield.reportCaught instead of propagating.
 */
package anr

import app.crash.CrashShield
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentData as ErrorReporter
import com.facebook.internal.instrument.InstrumentUtility as ReportUtils

object AnrReporter {
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun init() {
        if (CrashShield.isTracked(AnrReporter::class.java)) {
            return
        }

        try {
            // The flag is set before any work, so a second call returns here even if the first
            // call's upload or watchdog start threw.
            if (initialized.getAndSet(true)) {
                return
            }

            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }

            AnrWatchdog.start()
        } catch (e: Throwable) {
            CrashShield.reportCaught(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShield.isTracked(AnrReporter::class.java)) {
            return
        }

        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reportFiles = ReportUtils.listAnrReportFiles()
            val anrErrorReports = reportFiles.map {
                ErrorReporter.LeagueRankCallback.load(it)
            }
            val validReports = anrErrorReports.filter {
                it.isValid()
            }.sortedWith { o1, o2 ->
                compareReports(o1, o2)
            }

            val reportsJson = JSONArray()
            // With 8 valid reports the first 5 in sorted order go into the array; with 3 valid
            // reports all 3 do.
            val limit = 5

            (0 until min(validReports.size, limit)).forEach {
                reportsJson.put(validReports[it])
            }

            ReportUtils.sendReports("anr_reports", reportsJson) { response ->
                onUploadResponse(validReports, response)
            }
        } catch (e: Throwable) {
            CrashShield.reportCaught(e, AnrReporter::class.java)
        }
    }

    /**
     * A tracked class or a throwing compareTo yields 0, so that pair counts as equal instead of
     * aborting the sort.
     */
    private fun compareReports(first: ErrorReporter, second: ErrorReporter): Int {
        if (CrashShield.isTracked(AnrReporter::class.java)) {
            return 0
        }

        try {
            return first.compareTo(second)
        } catch (e: Throwable) {
            CrashShield.reportCaught(e, AnrReporter::class.java)
            return 0
        }
    }

    private fun onUploadResponse(uploadedReports: List<ErrorReporter>, response: GraphResponse) {
        if (CrashShield.isTracked(AnrReporter::class.java)) {
            return
        }

        try {
            try {
                // Reports are deleted only when there is no error and the body has success true. A
                // null body counts as false. A missing or non-boolean key makes getBoolean throw a
                // JSONException, which is ignored, so the files stay.
                if (response.error == null) {
                    val jsonObject = response.jsonObject
                    val success = jsonObject?.getBoolean("success") ?: false
                    if (!success) {
                        return
                    }
                    uploadedReports.forEach {
                        it.delete()
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (e: Throwable) {
            CrashShield.reportCaught(e, AnrReporter::class.java)
        }
    }
}
