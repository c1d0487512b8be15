/*
 * Manages an on-device file cache under the app's files directory, with separate folders for
 * games, videos, images, monster parts and APKs. The path builders produce the folder layout that
 * the lookup, delete and download methods rely on. Downloads go from a Retrofit call to
 * DownloadCallback and then to writeBody, which streams the body to disk and reports progress,
 * completion or error through a DownloadListener. The hashing helpers fingerprint cached files:
 * MD5 for a single file, and SHA-256 for a pair of files.
 */
package app.cache

import android.content.Context
import android.text.TextUtils
import app.network2.FileDownloadService
import com.syvaza.android.remote.interceptor.AuthInterceptor
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CacheFiles {

    companion object CacheHelper {
        /**
         * The monitor is held only by isApkCached and isGameCached, so it orders those two checks
         * against each other but not against downloads or deletes.
         */
        private val lock = Any()

        enum class FileType {
            GAME,
            VIDEO,
            IMAGE
        }

        /**
         * Callbacks come from writeBody on an IO-dispatcher thread, or from Retrofit's callback
         * executor in the error cases, so implementations must not assume the caller's thread.
         */
        interface DownloadListener {
            fun onProgress(progress: Int)
            fun onComplete()
            fun onError()
        }

        /**
         * A missing or unreadable file makes digestFile return an empty string, which this method
         * then pads like any other value.
         */
        fun md5OfFile(filePath: String): String {
            val file = File(filePath)
            try {
                val digest = MessageDigest.getInstance("MD5")
                val input = digestFile(file, digest)
                // BigInteger drops leading zero nibbles, so the hex is left-padded back to the 32
                // characters an MD5 digest needs.
                return String.format("%32s", input).replace(' ', '0')
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }

        /**
         * Returns "" when the file cannot be opened or read; otherwise the digest's unsigned value
         * in hex, which can be shorter than the full digest width.
         */
        private fun digestFile(file: File, digest: MessageDigest): String {
            val fis: InputStream
            try {
                fis = FileInputStream(file)
            } catch (e: FileNotFoundException) {
                return ""
            }
            val buffer = ByteArray(8192)
            try {
                while (true) {
                    val n = fis.read(buffer)
                    if (n > 0) {
                        digest.update(buffer, 0, n)
                    } else {
                        break
                    }
                }
            } catch (e: IOException) {
                return ""
            } finally {
                try {
                    fis.close()
                } catch (e: IOException) {
                }

            }
            // digest() also resets the MessageDigest, which lets combinedHash reuse one instance
            // for both files and the final string.
            return BigInteger(1, digest.digest()).toString(16)
        }

        private fun hashFileHex(file: File, digest: MessageDigest): String {
            val hex = digestFile(file, digest)
            // Pads to 64 characters, the SHA-256 hex width; for example, a digest whose first byte
            // is 0x00 yields 62 hex digits from BigInteger and gets two zeros prepended.
            return if (hex.isEmpty()) "" else String.format("%64s", hex).replace(' ', '0')
        }

        /**
         * Encodes each byte as two lowercase hex digits, so a 32-byte SHA-256 result always gives
         * a 64-character string.
         */
        private fun hashString(text: String, digest: MessageDigest): String {
            val hash = digest.digest(text.toByteArray())
            val sb = StringBuilder()
            for (b in hash) {
                val hex = Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
            return sb.toString()
        }

        // SHA-256 over the concatenated file hashes of index and syvaza.js
        fun combinedHash(syvazaJsPath: String, indexPath: String): String {
            val jsFile = File(syvazaJsPath)
            val htmlFile = File(indexPath)

            if (jsFile.exists() && htmlFile.exists()) {
                try {
                    val digest = MessageDigest.getInstance("SHA-256")
                    val jsHashHex = hashFileHex(jsFile, digest)
                    val htmlHashHex = hashFileHex(htmlFile, digest)

                    if (!TextUtils.isEmpty(jsHashHex) && !TextUtils.isEmpty(htmlHashHex)) {
                        return hashString("$htmlHashHex$jsHashHex", digest)
                    }
                } catch (e: NoSuchAlgorithmException) {
                    return ""
                }

            }
            return ""
        }

        /**
         * Locale.ENGLISH keeps format output free of locale-specific characters. GAME maps to
         * "games", so type-based lookups for games share a folder with the per-game build
         * directories.
         */
        fun getTypeDir(context: Context, fileType: FileType): String {
            return String.format(
                Locale.ENGLISH, "%s/%s/%s",
                context.filesDir.absolutePath,  "arc8-cache", getTypeDirName(fileType)
            )
        }

        fun getGameDir(context: Context, gameId: String): String {
            return String.format(
                Locale.ENGLISH, "%s/%s/%s/%s",
                context.filesDir.absolutePath, "arc8-cache", "games", gameId
            )
        }

        /**
         * Gives the directory of one build, for example <filesDir>/arc8-cache/games/42/3 for game
         * 42, build 3.
         */
        fun getGameFilePath(context: Context, gameId: String, build: Int): String {
            return String.format(
                Locale.ENGLISH, "%s/%s/%s/%s/%s",
                context.filesDir.absolutePath, "arc8-cache", "games", gameId, build.toString()
            )
        }

        fun getPartDir(context: Context, partId: String): String {
            return String.format(
                Locale.ENGLISH, "%s/%s/%s/%s",
                context.filesDir.absolutePath, "arc8-cache", "monster-parts", partId
            )
        }

        fun getPartsDir(context: Context): String {
            return String.format(
                Locale.ENGLISH, "%s/%s/%s",
                context.filesDir.absolutePath, "arc8-cache", "monster-parts"
            )
        }

        private fun getGamesDir(context: Context): String {
            return String.format(
                Locale.ENGLISH, "%s/%s/%s",
                context.filesDir.absolutePath, "arc8-cache", "games"
            )
        }

        fun getApksDir(context: Context): String {
            return String.format(
                Locale.ENGLISH, "%s/%s/%s",
                context.filesDir.absolutePath, "arc8-cache", "apks"
            )
        }

        fun getApkPath(context: Context, apkId: String): String {
            return String.format(
                Locale.ENGLISH, "%s/%s/%s/%s.apk",
                context.filesDir.absolutePath, "arc8-cache", "apks", apkId
            )
        }

        fun isApkCached(context: Context, id: Int): Boolean {
            synchronized(lock) {
                val file = File(getApkPath(context, id.toString()))
                return file.exists()
            }
        }

        /**
         * A side effect is that the games folder is created if absent. A build only counts as
         * cached when its directory exists and contains at least one entry.
         */
        fun isGameCached(context: Context, id: Int, versionId: Int): Boolean {
            synchronized(lock) { val gameFolder = File(getGamesDir(context));

                if (!gameFolder.exists()) {
                    gameFolder.mkdirs()
                }

                val version = File(gameFolder, "$id/$versionId")
                return version.exists() && version.listFiles() != null && version.listFiles()!!.size != 0
            }
        }

        fun findCachedFile(fileName: String, fileType: FileType, context: Context): File? {
            val typeDir = File(getTypeDir(context, fileType))
            val cachedFile = File(typeDir, fileName)
            // Returns null when the file is absent, so callers can tell a miss from a hit without
            // a separate exists check.
            if (!cachedFile.exists()) return null
            return cachedFile
        }

        fun deleteCached(fileName: String, fileType: FileType, context: Context) {
            val typeDir = File(getTypeDir(context, fileType))
            val cachedFile = File(typeDir, fileName)
            if (cachedFile.exists()) {
                cachedFile.deleteRecursively()
            }
        }

        /**
         * Deletes children before their parent because File.delete fails on a non-empty directory.
         * Any failed delete is ignored.
         */
        fun deleteTree(fileOrDirectory: File) {
            try {
                if (fileOrDirectory.isDirectory && fileOrDirectory.listFiles() != null) {
                    for (child in fileOrDirectory.listFiles()!!) {
                        deleteTree(child)
                    }
                }
                fileOrDirectory.delete()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }

        suspend fun downloadFile(
            fileName: String,
            fileType: FileType,
            url: String,
            context: Context,
            listener: DownloadListener
        ) {
            // An already cached file returns after this 0% report without calling onComplete or
            // onError.
            listener.onProgress(0)
            val typeDir = File(getTypeDir(context, fileType))
            val cachedFile = File(typeDir, fileName)
            if (!typeDir.exists()) {
                // The type directory must exist before writeBody opens a FileOutputStream inside
                // it.
                typeDir.mkdirs()
            }
            if (cachedFile.exists()) {
                return
            }
            val service = AuthInterceptor.ServiceFactory.createService(FileDownloadService::class.java, context)
            // enqueue returns at once, so this suspend function finishes before the download does,
            // and results arrive only through the listener.
            service.downloadFile(url).enqueue(DownloadCallback(cachedFile, listener))
        }

        class DownloadCallback(
            private val file: File,
            private val listener: DownloadListener
        ) : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    if (response.isSuccessful) {
                        // A fresh scope with a SupervisorJob moves the blocking disk write off
                        // Retrofit's callback thread, and nothing else holds a reference to this
                        // scope.
                        val asyncAction = CoroutineScope(Dispatchers.Default + SupervisorJob())
                        asyncAction.launch(Dispatchers.IO) {
                            writeBody(file, response.body()!!, listener)
                        }
                    } else {
                        // A non-2xx status reports an error and writes no file.
                        listener.onError()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                listener.onError()
            }
        }

        /**
         * Reads in 4 KB chunks and reports cumulative percent after each one. For example, 2048
         * bytes read of a 8192-byte body gives 25.
         */
        fun writeBody(file: File, body: ResponseBody, downloadProgress: DownloadListener) {
            var output: FileOutputStream? = null
            var input: BufferedInputStream? = null
            try {
                input = BufferedInputStream(body.byteStream())
                output = FileOutputStream(file)

                val data = ByteArray(1024 * 4)
                var count: Int
                var progress: Long = 0
                // contentLength is -1 when the size is unknown, and the check below then
                // suppresses all progress calls until completion.
                val fileSize = body.contentLength()
                count = input.read(data)
                while (count != -1) {
                    progress += count.toLong()
                    output.write(data, 0, count)
                    if (fileSize > 0) {
                        // progress is a Long so that progress * 100 stays exact for bodies larger
                        // than about 21 MB.
                        val progress_temp = (progress * 100 / fileSize).toInt()
                        downloadProgress.onProgress(progress_temp)
                    }
                    count = input.read(data)
                }
                output.flush()
                output.close()
                input.close()
                downloadProgress.onComplete()
            } catch (e: IOException) {
                output?.close()
                // Only this branch removes the partially written file before reporting the error.
                file.delete()
                // throws if the input stream was never opened
                input?.close()!!
                downloadProgress.onError()
            } catch (e: IllegalArgumentException) {
                output?.close()
                // throws if the input stream was never opened
                input?.close()!!
                downloadProgress.onError()
            } catch (e: Exception) {
                downloadProgress.onError()
                e.printStackTrace()
            }

        }

        private fun getTypeDirName(fileType: FileType): String {
            return when (fileType) {
                FileType.GAME -> "games"
                FileType.VIDEO -> "videos"
                FileType.IMAGE -> "images"
            }
        }
    }
}
