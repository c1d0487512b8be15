/*
 * Drives a profile-picture flow and shows images in views. A dialog offers camera or gallery;
 * permission results and activity results come back through onPermissionResult and
 * getBitmapFromResult, which launch the camera or turn the returned data into a Bitmap, with EXIF
 * orientation applied to gallery files. Integer request codes tie the steps together: 35 for the
 * camera permission, 0 for the camera result, 1 for the gallery result and 34 for the gallery
 * permission. Bitmap helpers crop, scale, rotate, flip, tint and Base64-encode images, and Glide
 * wrappers load resources, URLs and bitmaps with circle, rounded or blur transforms. A fixed
 * catalogue maps avatar ids 1 to 120 to drawables.
 */
package app.image

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.app.DownloadManager.Request
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar

import avatar.AvatarItem
import app.util.AppUtils
import com.bumptech.glide.load.MultiTransformation
import jp.wasabeef.glide.transformations.BlurTransformation

import java.io.ByteArrayOutputStream

/**
 * Every member lives in the companion object, so callers use AvatarUtils.name(...) directly; the
 * shown code never creates an instance.
 */
abstract class AvatarUtils {
    companion object helper {
        /**
         * Holds a single entry: index 0 is both the permission checked when the dialog is built
         * and the one requested with code 35.
         */
        private val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA
        )
        /**
         * Holds two entries, read then write, the same count as the grant results that the code-34
         * branch of onPermissionResult reads.
         */
        private val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * Loads a drawable resource id as a circle with a 200 ms cross-fade, showing the
         * placeholder until the load finishes. A null context returns before Glide is touched.
         */
        fun loadResourceImage(context: Context?, target: ImageView, imageUrl: Int) {
            if (context == null) return
            try {
                Glide.with(context).load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(200)).centerCrop()
                    .apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.placeholder_img_rebuild)
                    .into(target)
            } catch (e: IllegalArgumentException) {
                // Glide.with throws IllegalArgumentException for a destroyed activity; the error
                // is logged and the view is left as it was.
                e.printStackTrace()
            }
        }

        /**
         * Handles a tap in the photo dialog. It matches the tapped label against the same string
         * resources used to build the options, so the options and these checks must use the same
         * strings.
         */
        private fun onDialogItemClick(
            options: Array<CharSequence>,
            activity: MainActivityTabBar,
            permissionState: Int,
            dialog: DialogInterface,
            which: Int
        ) {
            // permissionState was read when the dialog was built, not at tap time. A permission
            // granted or revoked while the dialog is open is therefore not seen here.
            if (options[which] == activity.getString(R.string.text_take_photo)) {
                if (permissionState == PackageManager.PERMISSION_DENIED) {
                    // Code 35 is the value the second branch of onPermissionResult waits for;
                    // after a grant, that branch launches the camera.
                    activity.requestPermissions(CAMERA_PERMISSIONS, 35)
                } else {
                    launchCamera(activity)
                }
            } else if (options[which] == activity.getString(R.string.text_choose_from_gallery)) {
                pickFromGallery(activity)
            } else if (options[which] == activity.getString(R.string.button_cancel)) {
                dialog.dismiss()
            }
        }

        /**
         * Request code 0 routes the result to the camera branch of getBitmapFromResult. With no
         * EXTRA_OUTPUT, the camera app returns only a small bitmap in the "data" extra.
         */
        private fun launchCamera(activity: Activity) {
            activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0)
        }

        /**
         * Returns a new ARGB_8888 bitmap the size of the original. The gradient runs diagonally
         * from (0, h/4) to (w, 3h/4), with the colors spaced evenly and CLAMP holding the end
         * colors beyond those points. For a 100x200 image it runs from (0,50) to (100,150).
         * LinearGradient needs at least two colors and throws otherwise.
         */
        fun applyGradientOverlay(originalBitmap: Bitmap, colors: IntArray): Bitmap {
            val width = originalBitmap.width
            val height = originalBitmap.height

            // Create a new empty bitmap with the same dimensions as the original
            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)

            // Draw the original image onto the new bitmap
            canvas.drawBitmap(originalBitmap, 0f, 0f, null)

            // Create a paint object to apply the gradient
            val paint = Paint()

            // Define the gradient from 1/4 to 3/4 of the height
            val gradient = LinearGradient(
                0f, height / 4f,  // Starting point (1/4 of the way down)
                width.toFloat(), 3 * height / 4f, // Ending point (3/4 of the way down)
                colors,
                null,
                Shader.TileMode.CLAMP
            )

            paint.shader = gradient
            // SRC_IN keeps the gradient only where the drawn image has alpha, scaled by that
            // alpha. The image's own colors are replaced, and transparent areas stay transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

            // Draw the gradient over the image
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

            return resultBitmap
        }


        /**
         * The result goes to the callback registered with the activity's pickMedia launcher, not
         * through getBitmapFromResult.
         */
        private fun pickFromGallery(activity: MainActivityTabBar) {
            // Launch the photo picker and let the user choose only images.
            activity.pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }

        /**
         * requireActivity throws if the fragment is not attached. An activity of any other type
         * makes this return without showing anything.
         */
        fun showPickerFromFragment(fragment: Fragment) {
            val activity = fragment.requireActivity()
            if (activity is MainActivityTabBar) {
                showPhotoOptionsDialog(activity)
            }
        }

        /**
         * Builds a three-item list dialog; each tap goes to onDialogItemClick along with the
         * camera permission state taken at this moment.
         */
        fun showPhotoOptionsDialog(activity: MainActivityTabBar) {
            val permissionState = ContextCompat.checkSelfPermission(
                activity,
                CAMERA_PERMISSIONS[0]
            )

            // Set up the items for the dialog
            val options: Array<CharSequence> = arrayOf(
                activity.getString(R.string.text_take_photo),
                activity.getString(R.string.text_choose_from_gallery),
                activity.getString(R.string.button_cancel)

            )

            // Create an AlertDialog.Builder and set the items
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Choose your profile picture")
            // Passes the same options array to the handler, so the tapped index is resolved
            // against the labels shown.
            builder.setItems(options) { dialog, which ->
                onDialogItemClick(options, activity, permissionState, dialog, which)
            }

            // Show the dialog
            builder.show()
        }

        /**
         * Saves an image to the public Downloads folder under the given name. Any exception is
         * caught and ignored, so the caller gets no sign of failure for either path.
         */
        fun downloadImage(context: Context, imgUrl: String, name: String) {

            try {
                // An image drawn here (the wallet's QR code, a data: URL) has nothing to download:
                // it is written to Downloads as it is.
                if (imgUrl.startsWith("data:")) {
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // Everything after the first comma is decoded as Base64, and the file is
                    // always named .png. Without a comma, substringAfter returns the whole string,
                    // and malformed Base64 makes decode throw.
                    java.io.File(dir, "$name.png").writeBytes(Base64.decode(imgUrl.substringAfter(','), Base64.DEFAULT))
                    return
                }
                // A network URL is handed to DownloadManager and saved as name.jpeg over Wi-Fi or
                // mobile data, but not while roaming. This method does not wait for the download.
                val request = Request(Uri.parse(imgUrl))
                request.setAllowedNetworkTypes(Request.NETWORK_WIFI or Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle(name)
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "$name.jpeg"
                    )
                // Keep the notification visible while downloading and after completion
                request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // enqueue returns a download id, which is discarded here, so the download cannot
                // be tracked from this code.
                downloadManager.enqueue(request)
            } catch (e: Exception) {
            }
        }


        /**
         * Routes permission results back into the picker flow. Code 34 leads to the gallery and
         * code 35 to the camera; any other code, or a denial, does nothing.
         */
        fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, activity: MainActivityTabBar) {
            // Check if the permission request was for accessing the gallery
            if (requestCode == 34) {
                // Reads two grant results, so a request made with code 34 must ask for at least
                // two permissions, and both must be granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, proceed with accessing the gallery
                    pickFromGallery(activity)
                }
            }
            if (requestCode == 35){
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, proceed with accessing the camera
                    launchCamera(activity)
                }
            }
        }


        @SuppressLint("Range")
        fun getBitmapFromResult(
            activity: Activity?,
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
        ): Bitmap? {
            // A cancel returns null before any request code is checked. After that, only RESULT_OK
            // with non-null data yields a bitmap; every other case falls through to null.
            if (resultCode == Activity.RESULT_CANCELED) {
                return null
            }
            when (requestCode) {
                0 -> { // Camera result
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // The camera returns its thumbnail in the "data" extra. A missing extras
                        // bundle throws on !!, and a value that is not a Bitmap fails the cast.
                        return data.extras!!["data"] as Bitmap?
                    }
                }

                1 -> { // Gallery result
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // The gallery Uri is resolved to a file path and decoded there.
                        return loadBitmapFromUri(activity, data.data)
                    }
                }
            }
            return null
        }

        /*
        uri is the result of the gallery activity
         */
        fun loadBitmapFromUri(context: Context?, uri: Uri?): Bitmap? {
            // Asks the content resolver for the file-path column of the Uri, then decodes that
            // file and applies its EXIF orientation. It returns null for an empty cursor, a null
            // path or an undecodable file. Despite the nullable type, a null context throws on !!.
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            if (uri == null) return null
            context?.contentResolver!!.query(uri, projection, null, null, null)?.run {
                if (!moveToFirst()) {
                    close()
                    return null
                }
                // Only the first row is read, and the cursor is closed before decoding starts.
                val imagePath = getString(getColumnIndex(projection[0]))
                close()
                if (imagePath == null) return null
                val bitmap = BitmapFactory.decodeFile(imagePath) ?: return null
                // The path is needed again here, because EXIF data is read from the file and not
                // from the decoded bitmap.
                return correctOrientation(bitmap, imagePath)
            }
            return null
        }

        /**
         * Takes the largest centred square. For a 400x300 image it takes 300x300 starting at x =
         * 200 - 150 = 50; for 300x400 it starts at y = 50.
         */
        private fun cropToSquare(bitmap: Bitmap): Bitmap {
            return if (bitmap.width >= bitmap.height) {
                Bitmap.createBitmap(
                    bitmap,
                    bitmap.width / 2 - bitmap.height / 2,
                    0,
                    bitmap.height,
                    bitmap.height
                )

            } else {

                Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.height / 2 - bitmap.width / 2,
                    bitmap.width,
                    bitmap.width
                )
            }
        }

        // Rotates or flips the bitmap according to the EXIF orientation of the file
        fun correctOrientation(bitmap: Bitmap, imagePath: String): Bitmap {
            // Reads the orientation tag from the file, using ORIENTATION_NORMAL when the tag is
            // missing.
            val exif = ExifInterface(imagePath)
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            var correctedBitmap = bitmap
            // Rotate if necessary based on the orientation tag
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> correctedBitmap =
                    rotateBitmap(correctedBitmap, 90f)

                ExifInterface.ORIENTATION_ROTATE_180 -> correctedBitmap =
                    rotateBitmap(correctedBitmap, 180f)

                ExifInterface.ORIENTATION_ROTATE_270 -> correctedBitmap =
                    rotateBitmap(correctedBitmap, 270f)

                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> correctedBitmap =
                    flip(correctedBitmap, horizontal = true, vertical = false)

                ExifInterface.ORIENTATION_FLIP_VERTICAL -> correctedBitmap =
                    flip(correctedBitmap, horizontal = false, vertical = true)

            }
            // Orientations not listed above, such as transpose, transverse or normal, return the
            // input bitmap itself rather than a copy.
            return correctedBitmap
        }

        /**
         * The id must be between 1 and 120. Id 1 maps to index 0, and 0 or anything above 120
         * throws IndexOutOfBoundsException. Each call rebuilds the full list.
         */
        fun getAvatar(id: Int) = getAvatars()[id - 1]

        /**
         * Builds a fresh list on each call and picks one of its 120 entries.
         */
        fun getRandomAvatar(): AvatarItem {
            return getAvatars().random()
        }

        /**
         * Returns a new list on each call, so changes a caller makes to it never reach later
         * calls.
         */
        fun getAvatars(): ArrayList<AvatarItem> {
            // The position in this list determines the avatar id
            val avatars = ArrayList<AvatarItem>()

            avatars.add(AvatarItem(R.drawable.a1, 1))
            avatars.add(AvatarItem(R.drawable.avatar2, 2))
            avatars.add(AvatarItem(R.drawable.avatar3, 3))
            avatars.add(AvatarItem(R.drawable.avatar4, 4))
            avatars.add(AvatarItem(R.drawable.avatar5, 5))
            avatars.add(AvatarItem(R.drawable.avatar6, 6))
            avatars.add(AvatarItem(R.drawable.avatar7, 7))
            avatars.add(AvatarItem(R.drawable.avatar8, 8))
            avatars.add(AvatarItem(R.drawable.avatar9, 9))
            avatars.add(AvatarItem(R.drawable.a2, 10))
            avatars.add(AvatarItem(R.drawable.a3, 11))
            avatars.add(AvatarItem(R.drawable.a5, 12))
            avatars.add(AvatarItem(R.drawable.a7, 13))
            avatars.add(AvatarItem(R.drawable.a8, 14))
            avatars.add(AvatarItem(R.drawable.a9, 15))
            avatars.add(AvatarItem(R.drawable.a10, 16))
            avatars.add(AvatarItem(R.drawable.a11, 17))
            avatars.add(AvatarItem(R.drawable.a12, 18))
            avatars.add(AvatarItem(R.drawable.a13, 19))
            avatars.add(AvatarItem(R.drawable.a14, 20))
            avatars.add(AvatarItem(R.drawable.a15, 21))
            avatars.add(AvatarItem(R.drawable.a16, 22))
            avatars.add(AvatarItem(R.drawable.a17, 23))
            avatars.add(AvatarItem(R.drawable.a18, 24))
            avatars.add(AvatarItem(R.drawable.a19, 25))
            avatars.add(AvatarItem(R.drawable.a20, 26))
            avatars.add(AvatarItem(R.drawable.a21, 27))
            avatars.add(AvatarItem(R.drawable.a22, 28))
            avatars.add(AvatarItem(R.drawable.a23, 29))
            avatars.add(AvatarItem(R.drawable.a25, 30))
            avatars.add(AvatarItem(R.drawable.a26, 31))
            avatars.add(AvatarItem(R.drawable.a27, 32))
            avatars.add(AvatarItem(R.drawable.a28, 33))
            avatars.add(AvatarItem(R.drawable.a29, 34))
            avatars.add(AvatarItem(R.drawable.a30, 35))
            avatars.add(AvatarItem(R.drawable.a31, 36))
            avatars.add(AvatarItem(R.drawable.a32, 37))
            avatars.add(AvatarItem(R.drawable.a33, 38))
            avatars.add(AvatarItem(R.drawable.a34, 39))
            avatars.add(AvatarItem(R.drawable.a36, 40))
            avatars.add(AvatarItem(R.drawable.a37, 41))
            avatars.add(AvatarItem(R.drawable.a38, 42))
            avatars.add(AvatarItem(R.drawable.a39, 43))
            avatars.add(AvatarItem(R.drawable.a40, 44))
            avatars.add(AvatarItem(R.drawable.a41, 45))
            avatars.add(AvatarItem(R.drawable.a42, 46))
            avatars.add(AvatarItem(R.drawable.a43, 47))
            avatars.add(AvatarItem(R.drawable.a44, 48))
            avatars.add(AvatarItem(R.drawable.a45, 49))
            avatars.add(AvatarItem(R.drawable.a47, 50))
            avatars.add(AvatarItem(R.drawable.a48, 51))
            avatars.add(AvatarItem(R.drawable.a49, 52))
            avatars.add(AvatarItem(R.drawable.a50, 53))
            avatars.add(AvatarItem(R.drawable.a51, 54))
            avatars.add(AvatarItem(R.drawable.a52, 55))
            avatars.add(AvatarItem(R.drawable.a53, 56))
            avatars.add(AvatarItem(R.drawable.a54, 57))
            avatars.add(AvatarItem(R.drawable.a55, 58))
            avatars.add(AvatarItem(R.drawable.a56, 59))
            avatars.add(AvatarItem(R.drawable.a58, 60))
            avatars.add(AvatarItem(R.drawable.a59, 61))
            avatars.add(AvatarItem(R.drawable.a60, 62))
            avatars.add(AvatarItem(R.drawable.a61, 63))
            avatars.add(AvatarItem(R.drawable.a62, 64))
            avatars.add(AvatarItem(R.drawable.a63, 65))
            avatars.add(AvatarItem(R.drawable.a64, 66))
            avatars.add(AvatarItem(R.drawable.a65, 67))
            avatars.add(AvatarItem(R.drawable.a66, 68))
            avatars.add(AvatarItem(R.drawable.a67, 69))
            avatars.add(AvatarItem(R.drawable.a69, 70))
            avatars.add(AvatarItem(R.drawable.a70, 71))
            avatars.add(AvatarItem(R.drawable.a71, 72))
            avatars.add(AvatarItem(R.drawable.a72, 73))
            avatars.add(AvatarItem(R.drawable.a73, 74))
            avatars.add(AvatarItem(R.drawable.a74, 75))
            avatars.add(AvatarItem(R.drawable.a75, 76))
            avatars.add(AvatarItem(R.drawable.a76, 77))
            avatars.add(AvatarItem(R.drawable.a77, 78))
            avatars.add(AvatarItem(R.drawable.a78, 79))
            avatars.add(AvatarItem(R.drawable.a80, 80))
            avatars.add(AvatarItem(R.drawable.a81, 81))
            avatars.add(AvatarItem(R.drawable.a82, 82))
            avatars.add(AvatarItem(R.drawable.a83, 83))
            avatars.add(AvatarItem(R.drawable.a84, 84))
            avatars.add(AvatarItem(R.drawable.a85, 85))
            avatars.add(AvatarItem(R.drawable.a86, 86))
            avatars.add(AvatarItem(R.drawable.a87, 87))
            avatars.add(AvatarItem(R.drawable.a88, 88))
            avatars.add(AvatarItem(R.drawable.a89, 89))
            avatars.add(AvatarItem(R.drawable.a91, 90))
            avatars.add(AvatarItem(R.drawable.a93, 91))
            avatars.add(AvatarItem(R.drawable.a94, 92))
            avatars.add(AvatarItem(R.drawable.a95, 93))
            avatars.add(AvatarItem(R.drawable.a96, 94))
            avatars.add(AvatarItem(R.drawable.a97, 95))
            avatars.add(AvatarItem(R.drawable.a98, 96))
            avatars.add(AvatarItem(R.drawable.a99, 97))
            avatars.add(AvatarItem(R.drawable.a100, 98))
            avatars.add(AvatarItem(R.drawable.a101, 99))
            avatars.add(AvatarItem(R.drawable.a102, 100))
            avatars.add(AvatarItem(R.drawable.a103, 101))
            avatars.add(AvatarItem(R.drawable.a104, 102))
            avatars.add(AvatarItem(R.drawable.a105, 103))
            avatars.add(AvatarItem(R.drawable.a107, 104))
            avatars.add(AvatarItem(R.drawable.a108, 105))
            avatars.add(AvatarItem(R.drawable.a109, 106))
            avatars.add(AvatarItem(R.drawable.a110, 107))
            avatars.add(AvatarItem(R.drawable.a111, 108))
            avatars.add(AvatarItem(R.drawable.a112, 109))
            avatars.add(AvatarItem(R.drawable.a113, 110))
            avatars.add(AvatarItem(R.drawable.a114, 111))
            avatars.add(AvatarItem(R.drawable.a115, 112))
            avatars.add(AvatarItem(R.drawable.a116, 113))
            avatars.add(AvatarItem(R.drawable.a117, 114))
            avatars.add(AvatarItem(R.drawable.a118, 115))
            avatars.add(AvatarItem(R.drawable.a120, 116))
            avatars.add(AvatarItem(R.drawable.a121, 117))
            avatars.add(AvatarItem(R.drawable.a123, 118))
            avatars.add(AvatarItem(R.drawable.a124, 119))
            // Ids run 1 to 120 without gaps, and getAvatar relies on id equalling position plus
            // one. A new avatar must go at the end with the next id, or stored ids would point at
            // other images.
            avatars.add(AvatarItem(R.drawable.a106, 120))

            return avatars
        }


        /**
         * A String goes through Glide, and an Int is treated as a drawable resource id. Any other
         * type, including null, leaves the view unchanged.
         */
        fun loadAnyImage(context: Context?, image: ImageView, url: Any?) {
            if (url is String) {
                if (context != null) {
                    if (TextUtils.isEmpty(url)) {
                        // Resource 0 clears the view's current image; this happens only when a
                        // context is present.
                        image.setImageResource(0)
                    } else {
                        try {
                            Glide.with(context).load(url)
                                .into(image)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // This branch needs no context, so a resource id is shown even when context is null.
            if (url is Int) {
                image.setImageResource(url)
            }
        }

        /**
         * An empty or null URL, or a null context, leaves the view untouched.
         */
        fun loadRoundedImage(context: Context?, imageView: ImageView, imageUrl: String?, cornerRadius: Int) {
            if (TextUtils.isEmpty(imageUrl) || context == null) {
                return
            }
            val requestOptions = RequestOptions()
            // CenterCrop runs first so the corners are rounded on the cropped frame.
            // RoundedCorners takes pixels, so cornerRadius goes through AppUtils.dpToPx first.
            val transformedOptions = requestOptions.transform(
                CenterCrop(),
                RoundedCorners(
                    AppUtils.dpToPx(
                        cornerRadius, imageView.context
                    )
                )
            )

            Glide.with(context)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(transformedOptions)
                .into(imageView)
        }

        /**
         * A null bitmap shows the placeholder directly; otherwise Glide shows the bitmap as a
         * cross-faded circle. A null context does nothing.
         */
        fun loadBitmapImage(context: Context?, target: ImageView, imageUrl: Bitmap?) {
            if (context != null) {
                if (imageUrl == null) {
                    target.setImageResource(R.drawable.placeholder_img_rebuild)
                } else {
                    try {
                        Glide.with(context).load(imageUrl)
                            .transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                            .apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.placeholder_img_rebuild)
                            .into(target)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Same flow as loadBitmapImage, but for a URL string. Only null gets the placeholder; an
         * empty string is passed on to Glide.
         */
        fun loadUrlImage(context: Context?, target: ImageView, imageUrl: String?) {
            if (context != null) {

                if (imageUrl == null) {
                    target.setImageResource(R.drawable.placeholder_img_rebuild)
                } else {
                    try {
                        Glide.with(context).load(imageUrl)
                            .transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                            .apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.placeholder_img_rebuild)
                            .into(target)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
        }


        /**
         * Scales each axis on its own, so a 300x300 bitmap to 120x120 uses 0.4 on both axes, while
         * unequal ratios stretch the image. Filtering is off, so pixels are sampled without
         * smoothing.
         */
        fun scaleBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val width = bm.width
            val height = bm.height
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            // Create a matrix for the manipulation
            val matrix = Matrix()
            // Resize the bit map
            matrix.postScale(scaleWidth, scaleHeight)

            // Recreate the new Bitmap
            return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        }

        /**
         * Cropping to a square before scaling to 120x120 keeps the avatar from being stretched.
         */
        fun encodeToBase64(b: Bitmap): String {
            var image = b
            image = cropToSquare(image)
            //scale to a size of 120x120 pixels:
            image = scaleBitmap(image, 120, 120)

            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            // NO_CLOSE only affects Base64 streams, so this output is wrapped with line breaks,
            // the same as DEFAULT.
            return Base64.encodeToString(
                byteArrayOutputStream.toByteArray(),
                Base64.NO_CLOSE
            )
        }

        /**
         * Rotation by 90 or 270 swaps width and height, since createBitmap sizes the result to the
         * rotated bounds. Filtering is on for smoother edges.
         */
        fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degrees)

            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        /**
         * A scale of -1 mirrors the image, and createBitmap shifts the result back into view, so
         * the output keeps the input size.
         */
        fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
            val matrix = Matrix()
            matrix.preScale((if (horizontal) -1 else 1).toFloat(), (if (vertical) -1 else 1).toFloat())
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }


        /**
         * Blurs with radius 25 after downsampling by 3; a larger sampling value gives a cheaper
         * and coarser blur. Without a context or a view, nothing happens.
         */
        fun loadBlurredImage(context: Context?, imageView: ImageView?, imageUrl: String?) {
            if (context != null && imageView != null) {
                val blurTransform = BlurTransformation(25, 3)
                val multi = MultiTransformation(blurTransform)
                Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(imageView)
            }
        }
    }
}
