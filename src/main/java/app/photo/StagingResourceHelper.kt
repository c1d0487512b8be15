package app.photo

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

/**
 * This class provides functionality to use Facebook's Staging Resources API to upload resources
 * the Facebook platform will reference
 */
internal object StagingResourceHelper {
    /**
     * Create a request that will upload an image to the staging resources endpoint.
     * @param accessToken an access token
     * @param imageUri the Uri of the image, must point to a file:// or content:// location
     * @param callback GraphRequest.Callback
     * @return a request that when executed will upload the image
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createUploadRequest(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Read once. A file Uri with no path is not treated as a file and falls through to the
        // later checks.
        val path = imageUri.path
        return when {
            Utility.isFileUri(imageUri) && path != null ->
                // Handle a file URI
                createFileUploadRequest(accessToken, File(path), callback)

            // Content Uris are passed on as-is, not opened here, so this branch never throws
            // FileNotFoundException.
            Utility.isContentUri(imageUri) -> {
                // Handle a content URI
                val resource = GraphRequest.ParcelableResourceWithMimeType<Uri>(
                    /* resource = */ imageUri,
                    /* mimeType = */ "image/png"
                )

                val bundle = Bundle(1).apply {
                    putParcelable("file", resource)
                }

                return GraphRequest(
                    /* accessToken = */ accessToken,
                    /* graphPath = */ "me/staging_resources",
                    /* parameters = */ bundle,
                    /* httpMethod = */ HttpMethod.POST,
                    /* callback = */ callback,
                )
            }

            else -> {
                // Any other scheme, or a file Uri without a path, ends here with an unchecked
                // exception rather than FileNotFoundException.
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
        }
    }

    /**
     * This method creates a request that will upload an image file to the staging resources
     * endpoint.
     *
     * @param accessToken: an access token
     * @param file         : the image file to upload
     * @param callback     : the request callback.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFileUploadRequest(
        accessToken: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Throws FileNotFoundException when the file cannot be opened for reading. The MIME type
        // is always image/png, whatever the file holds.
        val resource = GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(
            /* resource = */ ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
            /* mimeType = */ "image/png"
        )

        val bundle = Bundle(1).apply {
            putParcelable("file", resource)
        }

        // Only builds the request; nothing is uploaded until the caller executes it.
        return GraphRequest(
            /* accessToken = */ accessToken,
            /* graphPath = */ "me/staging_resources",
            /* parameters = */ bundle,
            /* httpMethod = */ HttpMethod.POST,
            /* callback = */ callback,
        )
    }
}
