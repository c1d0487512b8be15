/*
 * Stores error reports as Gson JSON files in one folder under filesDir. save writes a new file,
 * findAll reads every .json file back in name order, and delete removes the files whose names end
 * with the report's id.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure

import android.content.Context
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.repository.ErrorReportsRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.google.gson.Gson
import java.io.File

/**
 * One JSON file per report in the app's files folder, named by the time it was saved and the
 * report's id.
 */
internal class FileErrorReportsRepository(
    context: Context,
    private val timeProvider: TimeProvider,
    private val gson: Gson = Gson(),
) : ErrorReportsRepository {
    private val folder = File(context.filesDir, "xmediator_error_reports")

    override fun save(errorReport: ErrorReport) {
        folder.mkdirs()
        // Produces names like 123_r1.json. Because the save time comes first, sorting by name
        // follows save order as long as the timestamps have the same number of digits.
        File(folder, "${timeProvider.nowInMilliseconds()}_${errorReport.id}.json")
            .writeText(gson.toJson(errorReport))
    }

    /**
     * A missing folder gives an empty list. A file that cannot be read or parsed is skipped, but
     * stays on disk.
     */
    override fun findAll(): List<ErrorReport> =
        folder.listFiles { file -> file.extension == "json" }.orEmpty()
            .sortedBy { it.name }
            .mapNotNull { file -> runCatching { gson.fromJson(file.readText(), ErrorReport::class.java) }.getOrNull() }

    override fun delete(errorReport: ErrorReport) {
        folder.listFiles { file -> file.name.endsWith("_${errorReport.id}.json") }.orEmpty().forEach { it.delete() }
    }
}
