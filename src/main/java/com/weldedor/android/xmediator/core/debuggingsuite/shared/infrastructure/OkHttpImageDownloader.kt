/*
 * Downloads images over HTTP with OkHttp and exposes each one as a Flow of a nullable Bitmap,
 * looking in an in-memory repository first. On a cache miss it builds a shared flow per URL that
 * starts downloading at once in the class's own IO scope and replays its single result to every
 * collector, so callers that overlap reuse one download. A coroutine launched alongside waits for
 * that result, saves a decoded bitmap to the repository and then drops the per-URL entry.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.ImageDownloader
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import okhttp3.OkHttpClient
import okhttp3.Request

internal class OkHttpImageDownloader(
    private val okHttpClient: OkHttpClient,
    private val cache: InMemoryImagesRepository,
    private val ioDispatcher: CoroutineContext = CoroutineDispatchers().IO,
) : ImageDownloader {

    /**
     * Holds the in-flight shared flow for each URL; an entry lives only until the launched
     * coroutine in getImage has seen the first result.
     */
    private val runningJobs: ConcurrentHashMap<String, Flow<Bitmap?>> =
        ConcurrentHashMap<String, Flow<Bitmap?>>()

    /**
     * Nothing in this class cancels this scope, so shared downloads and cache-saving coroutines
     * keep running after their collectors stop.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Any exception from the request or decoding becomes a null emission through catch; Eagerly
     * with replay 1 starts the download at once and still hands the one value to late collectors.
     */
    private fun createImageFlow(url: String): Flow<Bitmap?> {
        return flow {
            val request = Request.Builder()
                .url(url)
                .build()

            val call = okHttpClient.newCall(request)
            val response = call.await()

            if (response.isSuccessful) {
                // decodeByteArray returns null for bytes that are not a decodable image, so a
                // successful response can still emit null.
                val responseBytes: ByteArray = response.body!!.bytes()
                val bitmap = BitmapFactory.decodeByteArray(responseBytes, 0, responseBytes.size)
                emit(bitmap)
            } else {
                // Closing the unused response releases its connection; on the success path bytes()
                // reads the body to its end and closes it.
                response.close()
                emit(null)
            }
        }.flowOn(ioDispatcher)
            .catch { emit(null) }
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)
    }

    override fun getImage(url: String): Flow<Bitmap?> {
        return cache.get(url)?.let {
            flowOf(it)
        } ?: run {
            // Concurrent requests for the same URL share a single download
            val job = runningJobs.getOrPut(url) {
                val flow = createImageFlow(url)
                // Only a non-null bitmap is cached; the shared entry is removed once the download
                // ends, so later calls read from the cache or download again.
                scope.launch {
                    // first() suspends until the shared flow yields its value, for example null
                    // after a 404, in which case nothing is saved.
                    val bitmap = flow.first()
                    if (bitmap != null) {
                        cache.save(url, bitmap)
                    }
                    runningJobs.remove(url)
                }
                flow
            }
            job
        }
    }
}
