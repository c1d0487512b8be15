/*
 * Loads a Drawable from a string that is either an HTTPS URL or a local file path, and returns the
 * outcome as a Result instead of throwing. HTTPS strings go to b, which reads a stream from the
 * injected connection object; any other string is treated as a file path.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

class c private constructor(
    connectionFactory: a_2
) : d_2 {

    private val a: a_2 = connectionFactory

    constructor() : this(b_2.a)

    override fun a(url: String): Result<Drawable> {
        return try {
            if (URLUtil.isHttpsUrl(url)) {
                b(url = url)
            } else {
                val file = File(url)
                if (file.exists()) {
                    val drawable = Drawable.createFromPath(file.path)
                    if (drawable != null) {
                        Result.success(drawable)
                    } else {
                        Result.failure(Exception("failed to create a drawable"))
                    }
                } else {
                    Result.failure(Exception("file does not exists"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun b(url: String): Result<Drawable> {
        val inputStream = a.a(url)
        inputStream.use { stream ->
            val drawable = Drawable.createFromStream(stream, File(url).name)
            return if (drawable != null) {
                Result.success(drawable)
            } else {
                Result.failure(Exception("failed to create a drawable"))
            }
        }
    }
}
