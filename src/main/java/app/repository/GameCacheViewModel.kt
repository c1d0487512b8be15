/*
 * Downloads game archives, unpacks them into a cache folder for each game and version, and builds
 * file paths and URLs into that cache. It also builds game-list requests and logs game events.
 * downloadGameZip starts a Retrofit download. Its success callback launches a coroutine that runs
 * writeAndUnzipBody, which streams the body into a temporary archive and then calls unzip to fill
 * the version folder. Callers watch the progress and failure LiveData, which every download of one
 * instance shares. The downloading set keeps a second download of the same game from starting, and
 * an id is removed from it when its download ends or fails.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.cache.CacheFiles
import app.network2.FileDownloadService
import app.sync.requestWithStatus
import com.syvaza.android.remote.interceptor.AuthInterceptor
import com.syvaza.android.remote.request.common.Pagination
import com.syvaza.android.remote.request.game.GetAllCollectionGamesRequest
import com.syvaza.android.remote.request.game.GetAllGameRequest
import com.syvaza.android.remote.request.game.GetAllPartnerGamesRequest
import com.syvaza.android.remote.request.game.GetGameSkillOverviewRequest
import com.syvaza.android.remote.request.game.LogGameEventRequest
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.zip.ZipInputStream
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import remote.api.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the repository used for event logging, the API service, and the Context that cache paths
 * and the download service are built from.
 */
class GameCacheViewModel(
    private val usersRepo: UserRepository,
    private val apiService: ApiService,
    private val context: Context,
) {
    /**
     * Percentage of the running download, posted from background threads with postValue. It is 0
     * at start, at most 99 while bytes arrive, and 100 only after unpacking finishes.
     */
    val progress = MutableLiveData<Int>()
    /**
     * Set to true when a download or its unpacking fails; nothing in this class sets it back to
     * false.
     */
    val failure = MutableLiveData<Boolean>()

    /**
     * Games whose download runs now. A second request for one of them starts no download of its
     * own: two downloads of one game write the same archive and delete each other's files, and
     * the progress above already tells both callers.
     */
    private val downloading = Collections.synchronizedSet(HashSet<Int>())

    private fun ensureInsideDirectory(file: File, zipDir: String) {
        // The canonical path resolves "..", so an entry named "../x" ends up outside zipDir and
        // fails the prefix check. zipDir carries a trailing separator, so a sibling folder such as
        // "games2" does not pass for "games".
        val canonicalPath = file.getCanonicalPath()
        if (!canonicalPath.startsWith(zipDir)) {
            throw Exception("Found Zip Path Traversal Vulnerability with $canonicalPath")
        }
    }

    fun isGameCached(gameId: Int, version: Int): Boolean =
        CacheFiles.isGameCached(context, gameId, version)

    suspend fun logGameEvent(
        gameId: Int,
        type: String?,
        subtype: String?,
        value: String
    ) {
        usersRepo.requestWithStatus {
            // The API call runs inside usersRepo.requestWithStatus rather than being called
            // directly.
            apiService.logGameEvent(LogGameEventRequest(gameId, type, subtype, value))
        }
    }

    fun createAllGamesRequest(start: Int, length: Int): GetAllGameRequest {
        return GetAllGameRequest(Pagination(start, length))
    }

    fun createFeaturedGamesRequest(start: Int, length: Int): GetAllGameRequest {
        // Same paging as createAllGamesRequest, plus the "featured" argument.
        return GetAllGameRequest(Pagination(start, length), "featured")
    }

    fun createPartnerGamesRequest(partnerId: Int): GetAllPartnerGamesRequest {
        return GetAllPartnerGamesRequest(partnerId)
    }

    fun createCollectionGamesRequest(collectionId: Int): GetAllCollectionGamesRequest {
        return GetAllCollectionGamesRequest(collectionId)
    }

    /**
     * For gameId "12" and version 3 this gives "<filesDir>/arc8-cache/games/12/3/js/game.js".
     */
    fun getGameScriptPath(context: Context, gameId: String, version: Int): String {
        return String.format(
            Locale.ENGLISH,
            "%s/%s/%s/%s/%s/%s",
            context.filesDir.absolutePath,
            "arc8-cache",
            "games",
            gameId,
            version.toString(),
            "js/game.js"
        )
    }
    /**
     * Same layout as getGameScriptPath, ending in index.html instead of js/game.js.
     */
    fun getGameIndexPath(context: Context, gameId: String, version: Int): String {
        return String.format(
            Locale.ENGLISH,
            "%s/%s/%s/%s/%s/%s",
            context.filesDir.absolutePath,
            "arc8-cache",
            "games",
            gameId,
            version.toString(),
            "index.html"
        )
    }

    fun getGameIndexUrl(gameId: Int, version: Int): String {
        return String.format(
            "%s%s/%s",
            "file://",
            CacheFiles.getGameFilePath(context, gameId.toString(), version),
            "index.html"
        )
    }

    fun createGameSkillOverviewRequest(start: Int, length: Int): GetGameSkillOverviewRequest {
        return GetGameSkillOverviewRequest(null, Pagination(start, length))
    }



    /**
     * Extracts every entry of zipFileAsFile under policyFolderPath. Any exception ends extraction,
     * removes policyFolderPath and reaches the caller.
     */
    suspend fun unzip(zipFileAsFile:File, policyFolderPath: File) {
        try {
            FileInputStream(zipFileAsFile).use { fis ->
                BufferedInputStream(fis).use { bis ->
                    ZipInputStream(bis).use { zis ->
                        val buffer = ByteArray(1024)
                        while (true) {
                            val zipEntry = zis.nextEntry ?: break
                            var file = File(policyFolderPath, zipEntry.name)
                            try {
                                // the entry must stay inside the destination folder
                                ensureInsideDirectory(File(policyFolderPath, zipEntry.name), policyFolderPath.getCanonicalPath() + File.separator)
                            } catch (e:Exception){
                                e.printStackTrace()
                                // An entry outside the folder stops extraction without an
                                // exception. Entries already written stay, and the outer catch
                                // does not remove the folder.
                                break
                            }
                            // A file entry needs its parent folder to exist, and a directory entry
                            // needs itself; for "js/game.js" this creates "js".
                            if (!zipEntry.isDirectory) {
                                file = file.parentFile
                            }
                            if (!file.isDirectory && !file.mkdirs()) {
                                throw FileNotFoundException("Failed to ensure directory: " + file.absolutePath)
                            }
                            // A directory entry has no bytes to copy once its folder exists.
                            if (zipEntry.isDirectory) continue

                            FileOutputStream(File(policyFolderPath, zipEntry.name)).use { fos ->
                                var len: Int
                                // read returns -1 at the end of the current entry, not of the
                                // whole archive, so each entry is copied on its own through the
                                // shared 1024-byte buffer.
                                while (zis.read(buffer).also { len = it } != -1) {
                                    fos.write(buffer, 0, len)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the half-filled version folder, so downloadGameZip's existence check does
            // not mistake it for a complete cache.
            CacheFiles.deleteTree(policyFolderPath)
            // Rethrown so that writeAndUnzipBody's catch posts the failure.
            throw e
        }
    }
    suspend fun writeAndUnzipBody(gameId:Int, version:Int, body: ResponseBody){
        // überprüfe ob das Zeil schon existiert, wenn nicht wird es angelegt

        CacheFiles.getGameDir(context, gameId.toString()).apply {
            val gameFile = File(this)
            if (!gameFile.exists()) {
                gameFile.mkdirs()
            }

            val gameFileVersion = File(gameFile, version.toString())

            // The archive is written next to the version folders under the name "zip" and deleted
            // after unpacking.
            val tmpZipFile = File(gameFile, "zip")


        var outputStream: FileOutputStream? = null
        var inputStream: BufferedInputStream? = null
        try {
            inputStream = BufferedInputStream(body.byteStream())
            outputStream = FileOutputStream(tmpZipFile)
            val data = ByteArray(4096) // You can adjust the buffer size as needed
            var total: Long = 0

            val fileSize = body.contentLength()
            var count: Int
            while (inputStream.read(data).also { count = it } != -1) {
                total += count
                outputStream.write(data, 0, count)
                // With a contentLength of 2000, 1500 bytes read gives 75. An unknown length of -1
                // keeps the value at 0 until 100 is posted at the end.
                val percentage = if (fileSize > 0) ((total * 100) / fileSize).toInt() else 0
                // Ensure percentage is not above 99
                val cappedPercentage = min(99, percentage)
                progress.postValue(cappedPercentage)
            }
            outputStream.flush()
            // Both streams are closed before unzip reads the archive, so every byte is on disk
            // first.
            outputStream.close()

            inputStream.close()

            // unzip the file
            unzip(tmpZipFile, gameFileVersion)


            CacheFiles.deleteTree( tmpZipFile)
            // Posted only after unpacking and after the temporary archive is gone.
            progress.postValue(100)
        } catch (e: IOException) {
            // Catching IOException
            outputStream?.close()
            inputStream?.close()
            failure.postValue(true)
        } catch (e: IllegalArgumentException) {
            // Catching IllegalArgumentException
            outputStream?.close()
            inputStream?.close()
            failure.postValue(true)
        } catch (e: Exception) {
            // Catching any other unexpected exception
            e.printStackTrace()
            // Exceptions rethrown by unzip arrive here too, so a failed extraction posts failure
            // instead of leaving the coroutine.
            failure.postValue(true)
        }
        }
    }

    suspend fun downloadGameZip(gameId: Int, version: Int, s3FileName: String) {
        // Posted before the check, so a call that skips the download leaves progress at 0.
        progress.postValue(0)
        CacheFiles.getGameDir(context, gameId.toString()).apply {

            var gameFile = File(this)
            var gameFileVersion = File(gameFile, version.toString())
            // An existing folder for this version skips the download, and no further progress is
            // posted after the 0. A download of this game that runs now is not started again.
            if (!gameFileVersion.exists() && downloading.add(gameId)) {

                // Delete the old version of the game
                CacheFiles.deleteTree(gameFile)
                // Create the new version of the game
                gameFile.mkdirs()
                // enqueue returns at once and the callbacks run later, so this method returns
                // before any bytes arrive.
                AuthInterceptor.ServiceFactory.createService(FileDownloadService::class.java,context)
                    .downloadFile(s3FileName).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>,
                        ) {
                            // An unsuccessful response only removes the game from downloading and
                            // posts no failure.
                            if (response.isSuccessful) {

                                try {
                                    // Writing and unpacking are blocking file work, so they run on
                                    // the IO dispatcher instead of the callback's thread.
                                    GlobalScope.launch(Dispatchers.IO) {
                                        val body = response.body()!!

                                        try {
                                            writeAndUnzipBody(gameId, version, body)
                                        } finally {
                                            // Done in finally so a later request for this game can
                                            // start even if writing threw.
                                            downloading.remove(gameId)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else downloading.remove(gameId)
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            // A network failure removes the game so a retry can start, then
                            // reports the failure.
                            downloading.remove(gameId)
                            failure.postValue(true)
                        }
                    })
            }
        }
    }
}
