package app.image

import android.net.Uri

/**
 * Takes the image that the photo picker (MainActivityTabBar.pickMedia) returns; the screen that
 * opened the picker sets itself on the activity with setDeepLinkHandler.
 */
interface AvatarPickListener {
    fun onImagePicked(uri: Uri)
}
