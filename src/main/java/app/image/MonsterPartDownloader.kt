/*
 * Fetches a monster part's optional 3D model and its zipped texture over Retrofit, then stores
 * both in that part's cache directory. downloadPart creates the directories and enqueues up to two
 * independent requests, handled by ModelCallback and TextureCallback. Each callback moves its disk
 * work onto Dispatchers.IO in GlobalScope. The model becomes model.glb; the texture zip is written
 * beside the part directory, extracted into it, then deleted. refreshDownloadState and
 * areAllPartsDownloaded rebuild the MonsterPart flags later from what is on disk.
 */
package app.image

import android.content.Context
import android.text.TextUtils
import app.cache.CacheFiles
import app.network2.FileDownloadService
import com.syvaza.android.remote.interceptor.AuthInterceptor
import com.syvaza.arc8.android.app.model.monster.MonsterPart
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class MonsterPartDownloader {

    /**
     * Called from an IO-dispatcher coroutine once per download that finishes, so a part with a
     * model can trigger it twice, in either order.
     */
    interface DownloadListener {
        fun onComplete()
    }

    companion object DownloadHelper {

        /**
         * Returns as soon as the requests are enqueued; results arrive only through the listener.
         * The texture request is sent whether or not a model exists.
         */
        suspend fun downloadPart(context: Context, part: MonsterPart, listener: DownloadListener) {
            val cacheDir = File(
                CacheFiles.getPartsDir(
                    context
                )
            )
            val partsDir = File(
                CacheFiles.getPartDir(
                    context,
                    part.id.toString()
                )
            )

            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            if (!partsDir.exists()) {
                partsDir.mkdirs()
            }

            // A null or empty fileModel means the part has only a texture, so no model request is
            // made.
            if (!TextUtils.isEmpty(part.fileModel)) {
                downloadModel(context, part, listener, partsDir)
            }

            AuthInterceptor.ServiceFactory.createService(FileDownloadService::class.java, context)
                .downloadFile(part.fileTexture)
                .enqueue(TextureCallback(part, partsDir, listener))
        }

        /**
         * Callers must ensure fileModel is non-empty, because the !! on it throws otherwise.
         * partsDir is the part's own directory, where model.glb will be written.
         */
        suspend fun downloadModel(
            context: Context,
            part: MonsterPart,
            listener: DownloadListener,
            partsDir: File
        ) {
            val service = AuthInterceptor.ServiceFactory.createService(FileDownloadService::class.java, context)

            val fileCallback = ModelCallback(partsDir, part, listener)
            service.downloadFile(part.fileModel!!).enqueue(fileCallback)
        }


        /**
         * Extracts every file entry under targetDirectory, recreating the entry's subdirectories
         * first. Any thrown exception is printed and rethrown to the caller.
         */
        suspend fun unzip(zipFile: File, targetDirectory: File) {
            try {
                FileInputStream(zipFile).use { fis ->
                    BufferedInputStream(fis).use { bis ->
                        ZipInputStream(bis).use { zis ->
                            var ze: ZipEntry? = null
                            var count: Int
                            val buffer = ByteArray(1024)

                            // nextEntry both advances the stream and yields null at the end, so
                            // each pass handles exactly one entry.
                            while (zis.nextEntry.also { ze = it } != null) {
                                val file = File(targetDirectory, ze!!.name)
                                val dir = if (ze!!.isDirectory) file else file.parentFile
                                // If a needed directory is missing and cannot be created,
                                // extraction aborts with FileNotFoundException, an IOException.
                                if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                                if (ze!!.isDirectory) continue
                                // When an entry resolves outside targetDirectory, extraction stops
                                // quietly. Files already written stay, and the caller still goes
                                // on as if the unzip succeeded.
                                try {
                                    checkEntryPath(file, targetDirectory.canonicalPath)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    return
                                }

                                // Reading zis here returns -1 at the end of the current entry, not
                                // the end of the whole archive.
                                FileOutputStream(file).use { fout ->
                                    while (zis.read(buffer).also { count = it } != -1) {
                                        fout.write(buffer, 0, count)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

        /**
         * The separator is appended so a sibling path with the same prefix is rejected. For
         * example, with destination /c/parts/42, the path /c/parts/42x/a.png fails the check,
         * while /c/parts/42/a.png passes.
         */
        @Throws(Exception::class)
        private fun checkEntryPath(entry: File, canonicalDestPath: String) {
            val entryCanonicalPath = entry.canonicalPath
            if (!entryCanonicalPath.startsWith(canonicalDestPath + File.separator)) {
                throw Exception(
                    String.format(
                        "Found Zip Path Traversal Vulnerability with %s",
                        entryCanonicalPath
                    )
                )
            }
        }

        /**
         * Writes the response body to file/model.glb. Only a full copy sets
         * part.fileModelDownloaded and notifies the listener.
         */
        class ModelCallback(
            private val file: File,
            private val part: MonsterPart,
            private val listener: DownloadListener
        ) : Callback<ResponseBody> {

            /**
             * Network failures are only printed, so the listener is never told.
             */
            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<ResponseBody?>?,
                response: Response<ResponseBody?>
            ) {
                // Non-2xx responses are ignored silently: no flag is set and no callback is made.
                if (response.isSuccessful()) {
                    try {
                        // The copy runs off the Retrofit callback thread, so onResponse returns
                        // before the file is written.
                        GlobalScope.launch(Dispatchers.IO) {
                            val fileModel = File(file, "model.glb")

                            var input: BufferedInputStream? = null
                            var output: FileOutputStream? = null
                            try {
                                val body = response.body()!!
                                input = BufferedInputStream(body.byteStream())
                                output = FileOutputStream(fileModel)

                                val data = ByteArray(4096)
                                var count: Int
                                while (input.read(data).also { count = it } != -1) {
                                    output.write(data, 0, count)
                                }

                                output.flush()
                                output.close()
                                input.close()
                                // This runs only after both streams close, so a thrown IOException
                                // leaves the flag false and skips the listener.
                                part.fileModelDownloaded = true
                                listener.onComplete()
                            } catch (e: IOException) {
                                output?.close()
                                input?.close()!!
                            } catch (e: IllegalArgumentException) {
                                output?.close()
                                input?.close()!!
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Passes a successful texture response to downloadAndUnzipTexture on the IO dispatcher.
         * Failures and non-2xx responses are only printed or ignored.
         */
        class TextureCallback(
            private val part: MonsterPart,
            private val targetDirectory: File,
            private val listener: DownloadListener
        ) : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<ResponseBody?>?,
                response: Response<ResponseBody?>
            ) {
                if (response.isSuccessful()) {
                    try {
                        GlobalScope.launch(Dispatchers.IO) {
                            val body = response.body()!!
                            downloadAndUnzipTexture(part, targetDirectory, body, listener)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        suspend fun downloadAndUnzipTexture(
            part: MonsterPart,
            targetDirectory: File,
            body: ResponseBody,
            listener: DownloadListener
        ) {
            // The temporary zip is a sibling of the part directory. For example, targetDirectory
            // …/parts/42 gives …/parts/42-zip.
            val fileZipTexture = File(targetDirectory.parentFile, targetDirectory.name + "-zip")

            var input: BufferedInputStream? = null
            var output: FileOutputStream? = null
            try {
                input = BufferedInputStream(body.byteStream())
                output = FileOutputStream(fileZipTexture)

                val data = ByteArray(4096)
                var total = 0L
                // contentLength is the header value reported by OkHttp and can be -1 when the size
                // is unknown.
                val fileSize = body.contentLength()
                var count: Int
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    output.write(data, 0, count)
                    val progress = total * 100 / fileSize
                }

                output.flush()
                output.close()
                input.close()

                // Runs after the zip is fully written and closed. An exception from unzip skips
                // both the deletion and the completion steps below.
                unzip(fileZipTexture, targetDirectory)

                CacheFiles.deleteTree(fileZipTexture)

                // This is reached only after extraction and cleanup, and the listener is notified
                // after the flag is set.
                part.textureDownloaded = true
                listener.onComplete()
            } catch (e: IOException) {
                output?.close()
                input?.close()!!
            } catch (e: IllegalArgumentException) {
                output?.close()
                input?.close()!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Stops at the first part that is not downloaded, so later parts keep their old flags. An
         * empty list returns true.
         */
        fun areAllPartsDownloaded(context: Context, parts: ArrayList<MonsterPart>): Boolean {
            for (mp in parts) {
                if (!refreshDownloadState(context, mp)) {
                    return false
                }
            }

            return true
        }

        /**
         * Updates monsterPart's flags from the files on disk and returns isDownloaded() computed
         * from them.
         */
        fun refreshDownloadState(context: Context, monsterPart: MonsterPart): Boolean {
            val cacheDir = File(
                CacheFiles.getPartsDir(
                    context,
                )
            )

            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            val partDir =
                File(cacheDir, monsterPart.id.toString())

            // A missing part directory clears both flags. In the other branches, flags are only
            // ever raised, never cleared.
            if (!partDir.exists()) {
                monsterPart.textureDownloaded = false
                monsterPart.fileModelDownloaded = false
            } else if (partDir.listFiles() != null) {
                val files = partDir.listFiles()

                // Any file in the directory sets textureDownloaded, including a lone model.glb. An
                // empty directory leaves both flags unchanged.
                if (files.isNotEmpty()) {
                    monsterPart.textureDownloaded = true

                    // The model flag is raised only for parts that declare a model and have
                    // model.glb present.
                    if (!TextUtils.isEmpty(monsterPart.fileModel)) {
                        val fm = File(partDir, "model.glb")
                        if (fm.exists()) {
                            monsterPart.fileModelDownloaded = true
                        }
                    }
                }
            }
            return monsterPart.isDownloaded()
        }
    }
}
