/*
 * Stateless helpers used across screens. They convert dp and screen metrics; format numbers,
 * cents, ordinals and rank ranges with US grouping; validate input text; build QR images; open
 * links and system screens; and apply small view effects. Most formatters go through the private
 * grouped DecimalFormat builder or formatDecimal, and the alias and cents functions delegate to
 * those, so changing a base formatter changes every caller. openKycVerification and
 * shouldShowPromo keep effects beyond the call. The first reads its dependencies from Koin and
 * writes the user's KYC status; the second records today's day in shared preferences.
 */
package app.util

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.wallet.items.ActionViewType
import app.wallet.items.WalletViewType
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.sync.requestWithStatus
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.syvaza.android.remote.request.user.GetPassBaseDataRequest
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.core.VerificationCallback
import com.velvefen.passbase_sdk.model.VerificationResult
import java.io.ByteArrayOutputStream
import com.velvefen.passbase_sdk.ui.start_screen.StartScreen
import config.AppConfig
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import remote.api.ApiResult
import remote.api.ApiService

/**
 * Helpers shared by the screens: sizes, number formats, links, clipboard, connectivity and small
 * view effects.
 */
object AppUtils {

    // ---- sizes ----

    fun dpToPx(dp: Number, context: Context): Int =
        Math.round(dp.toFloat() * context.resources.displayMetrics.density)

    fun getScreenDensity(context: Context): Float = context.resources.displayMetrics.density

    fun getScreenWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeightPx(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun screenHeightPx(context: Context): Int = getScreenHeightPx(context)

    /**
     * The pixel width is divided by density and then truncated. For example, 1080 px at density
     * 2.75 gives 392.7, which becomes 392 dp.
     */
    fun getScreenWidthDp(context: Context): Int =
        (getScreenWidthPx(context) / getScreenDensity(context)).toInt()

    fun getScreenHeightDp(context: Context): Int =
        (getScreenHeightPx(context) / getScreenDensity(context)).toInt()

    /** The screen's centre in pixels, as [x, y]. */
    fun getScreenCenter(context: Context): IntArray =
        intArrayOf(getScreenWidthPx(context) / 2, getScreenHeightPx(context) / 2)

    fun getStatusBarHeight(resources: Resources): Int {
        // Looks up the system's status_bar_height dimension by name. getIdentifier returns 0 when
        // it is not found, and the height is then 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun statusBarHeight(resources: Resources): Int = getStatusBarHeight(resources)

    /** How many columns of columnWidthDp (plus spacingDp between them) fit across the screen. */
    fun calculateColumnCount(context: Context, columnWidthDp: Float, spacingDp: Float): Int =
        maxOf(1, ((getScreenWidthDp(context) + spacingDp) / (columnWidthDp + spacingDp)).toInt())

    // ---- numbers ----

    private fun grouped(decimals: Int): DecimalFormat =
        (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
            // Locale.US fixes comma grouping and a dot for decimals whatever the device language.
            // Trailing zeros are dropped because the minimum is 0. Rounding uses DecimalFormat's
            // default HALF_EVEN, so 0.125 with two decimals gives "0.12". A new instance is built
            // per call.
            maximumFractionDigits = decimals
            minimumFractionDigits = 0
        }

    /** 1234567 as "1,234,567". */
    fun formatThousands(value: Number): String = grouped(0).format(value)

    /** Grouped, with up to two decimals: 1234.5 as "1,234.5". */
    fun formatNumber(value: Number): String = grouped(2).format(value)

    fun formatAmount(value: Number): String = formatNumber(value)

    /**
     * A string that is not a number formats as zero instead of throwing, so "abc" gives "0".
     */
    fun formatAmount(value: String): String = formatNumber(value.toBigDecimalOrNull() ?: BigDecimal.ZERO)

    /** Two fixed decimals, grouped: 1234.5 as "1,234.50". */
    fun formatDecimal(value: Number): String =
        (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
            // Equal minimum and maximum fix exactly two decimals, so 5 gives "5.00".
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(value)

    /**
     * Same fallback as formatAmount: "abc" gives "0.00".
     */
    fun formatDecimal(value: String): String = formatDecimal(value.toBigDecimalOrNull() ?: BigDecimal.ZERO)

    fun formatScore(score: Number): String = formatThousands(score)

    /** Short form for large counts: 950, 1.2K, 3.4M. */
    fun formatShortNumber(value: Number): String {
        // Everything is compared as a Double. Values below 1,000, negatives included, take the
        // plain grouped branch, so -5000 gives "-5,000".
        val v = value.toDouble()
        return when {
            // Millions are tested first. 1,250,000 becomes 1.25, which rounds HALF_EVEN to one
            // decimal, giving "1.2M".
            v >= 1_000_000 -> grouped(1).format(v / 1_000_000) + "M"
            // 1,500 becomes 1.5, giving "1.5K". 2,000 becomes 2.0, and the zero decimal is
            // dropped, giving "2K".
            v >= 1_000 -> grouped(1).format(v / 1_000) + "K"
            else -> grouped(0).format(v)
        }
    }

    fun formatCount(value: Number): String = formatShortNumber(value)

    fun formatPlayersCount(count: Number): String = formatShortNumber(count)

    /** "1.50" as "1.5" and "2.0" as "2". */
    fun stripTrailingZeros(value: String): String =
        value.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: value

    /** An amount in millionths of a token as wei (10^18 per token). */
    fun toWeiString(microUnits: Long): String =
        BigInteger.valueOf(microUnits).multiply(BigInteger.TEN.pow(12)).toString()

    /** "3.7.8" as 30708: two digits each for minor and patch. */
    fun versionToCode(version: String): Int =
        version.split(".").take(3).map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            .let { (it.getOrElse(0) { 0 } * 100 + it.getOrElse(1) { 0 }) * 100 + it.getOrElse(2) { 0 } }

    /**
     * The 11 to 13 test must come before the last-digit tests. 11, 12, 113 and 212 get "th"
     * because n % 100 is 11 to 13, while 102 gets "nd" because 102 % 10 is 2.
     */
    private fun ordinalSuffix(n: Int): String = when {
        n % 100 in 11..13 -> "th"
        n % 10 == 1 -> "st"
        n % 10 == 2 -> "nd"
        n % 10 == 3 -> "rd"
        else -> "th"
    }

    /** 1 as "1st", 22 as "22nd". */
    fun formatOrdinal(n: Int): String = n.toString() + ordinalSuffix(n)

    /** The ordinal suffix in the device's language (English suffixes elsewhere too, or a dot). */
    fun getLocalizedOrdinalSuffix(context: Context, n: Int): String =
        if (context.resources.configuration.locales[0].language == "en") ordinalSuffix(n) else "."

    fun formatLocalizedOrdinal(context: Context, n: Int): String = n.toString() + getLocalizedOrdinalSuffix(context, n)

    /** The places a reward covers: "1-10", or just "1" for one place; capped at max. */
    fun formatRange(from: Int, count: Int, max: Int): String {
        // from is a zero-based start. from 0, count 10, max 50 gives places 1 to 10, shown as
        // "1-10"; with max 5 the last place drops to 5.
        val first = from + 1
        val last = minOf(from + count, max)
        // When the cap leaves last at or below first, one place is shown: from 4, count 10, max 5
        // gives first 5 and last 5, so "5".
        return if (last <= first) "$first" else "$first-$last"
    }

    fun formatRankRange(from: Int, count: Int, max: Int): String = formatRange(from, count, max)

    // ---- text ----

    fun isValidEmail(text: CharSequence?): Boolean =
        !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    /** Letters and digits only, 3 to 16 of them (the input field's own limit). */
    fun isValidNickname(text: CharSequence?): Boolean =
        text != null && text.length in 3..16 && text.all { Character.isLetterOrDigit(it) }

    fun isNicknameValid(text: CharSequence?): Boolean = isValidNickname(text)

    /** An EVM address: 0x and 40 hex digits. */
    fun isHexAddress(text: String): Boolean = Regex("^0x[0-9a-fA-F]{40}$").matches(text.trim())

    /** A scanned payment URI such as "ethereum:0xabc" keeps only the address after the colon. */
    fun trimAfterColon(text: String): String = text.substringAfter(':').substringBefore('@').trim()

    /** The address as a 300 px QR code, drawn here and handed on as a data: URL that Glide loads. */
    fun buildQrCodeUrl(address: String): String {
        // encode returns a 300 by 300 BitMatrix, and each set module is copied pixel by pixel into
        // the bitmap as black.
        val matrix = QRCodeWriter().encode(address, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        // PNG is lossless, so the quality value 100 does not change it. NO_WRAP keeps the Base64
        // text free of line breaks, so the data URL stays one string.
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
    }

    // ---- system ----

    fun isNetworkConnected(context: Context?): Boolean {
        // A null context, a missing service or no active network each give false. Only the active
        // network's INTERNET capability is checked.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isWifiConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // True when the active network has Wi-Fi transport, whatever else it has.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** Copies text and confirms with the given message. */
    fun copyToClipboard(context: Context, text: String?, messageRes: Int) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The message string also serves as the clip's label. A null text copies an empty string.
        cm.setPrimaryClip(ClipData.newPlainText(context.getString(messageRes), text ?: ""))
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }

    fun openUrl(context: Context?, url: String?) {
        // A null context or an empty url returns at once. If starting the activity throws, for
        // example when no app handles the link, the exception is printed and not passed on.
        if (context == null || url.isNullOrEmpty()) return
        try {
            // NEW_TASK lets a non-activity context, such as the application, start the viewer.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openUrlInCustomTab(context: Context?, url: String?) = openUrl(context, url)

    fun openPlayStore(context: Context) {
        try {
            // The market scheme opens the store app. If nothing handles it, the exception leads to
            // the web page for the same package name.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    /** The Telegram app when installed, else the web link. */
    fun openTelegram(context: Context, username: String, link: String) {
        try {
            // The tg scheme resolves the username in the Telegram app. Without an app for it, the
            // given web link opens instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$username"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            openUrl(context, link)
        }
    }

    fun shareText(context: Context?, text: String) {
        // A null context does nothing. The chooser has no title, and NEW_TASK is added to the
        // chooser intent itself.
        context?.startActivity(Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openAppSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)))
    }

    /** Starts the app anew from its launcher activity. */
    fun restartApp(activity: Activity?) {
        activity ?: return
        // Without a launch intent, nothing happens and the activity stays. Otherwise NEW_TASK with
        // CLEAR_TASK replaces the whole task before this activity finishes.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    /** Asks for the notification permission where the system needs it (Android 13 on). */
    fun requestNotificationPermission(activity: Activity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or when already
        // granted, nothing is asked.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request code comes from AppConfig, so the activity's permission result can be
            // matched against the same value.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), AppConfig.notificationRequestCode())
        }
    }

    /** Sends the user to the app's store page, where it is rated. */
    fun showRateAppDialog(activity: Activity) = openPlayStore(activity)

    /**
     * Opens the identity check that lifts the withdrawal limit: the server encrypts the user's
     * metadata for the SDK, the SDK runs the flow for the user's email, and the status it ends
     * with becomes the user's KYC status. A cancelled flow changes nothing. The SDK takes no
     * limit, so withdrawalLimit goes no further.
     */
    fun openKycVerification(context: Context, withdrawalLimit: Int) {
        // The repository and service are taken from the global Koin container, so Koin must
        // already be started when this is called.
        val koin = GlobalContext.get()
        val userRepository = koin.get<UserRepository>()
        val apiService = koin.get<ApiService>()
        // Runs in the CoroutinesManager scope rather than a screen's, and the passed context is
        // held until the coroutine finishes.
        koin.get<CoroutinesManager>().scope().launch {
            val response = userRepository.requestWithStatus { apiService.getPassBaseData(GetPassBaseDataRequest()) }
            // Any status other than SUCCESS ends the flow without showing anything.
            if (response.status != ApiResult.Status.SUCCESS) return@launch
            // A missing result or missing field gives null metadata, which is passed to the SDK as
            // it is.
            val metadata = response.data?.result?.encryptedMetadata
            // The SDK is started on the main thread because it opens its own screen.
            withContext(Dispatchers.Main) {
                PassbaseSdk.startVerification(context, userRepository.user?.email, metadata, object : VerificationCallback {
                    override fun onFinish(result: VerificationResult) {
                        // copy replaces the stored user with one whose KYC status is the result's
                        // status. With no user, the value stays null.
                        userRepository.user = userRepository.user?.copy(kycVerificationStatus = result.status)
                    }

                    override fun onCancel(message: String?) {
                    }
                })
            }
        }
    }

    /** A shop item's promo pops up at most once a day. */
    fun shouldShowPromo(context: Context, shopItemId: Int): Boolean {
        // Each shop item has its own key in the promo_shown preferences file.
        val prefs = context.getSharedPreferences("promo_shown", Context.MODE_PRIVATE)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // The first call on a day stores that day of the year (say 45) and returns true. Later
        // calls that day read 45 and return false.
        if (prefs.getInt("item_$shopItemId", -1) == today) return false
        prefs.edit().putInt("item_$shopItemId", today).apply()
        return true
    }

    /**
     * requestIdToken with default_web_client_id makes the sign-in result carry an ID token for
     * that web client, and requestEmail adds the account's email.
     */
    fun getGoogleSignInClient(context: Context): GoogleSignInClient =
        GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build())

    // ---- views ----

    fun setLinearGradientText(textView: TextView, startColorRes: Int, endColorRes: Int, context: Context) {
        // The gradient runs from the top-left to the measured text width and the text size, so it
        // slants. It is measured from the current text, so new text needs another call.
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, textView.textSize,
            ContextCompat.getColor(context, startColorRes), ContextCompat.getColor(context, endColorRes), Shader.TileMode.CLAMP)
        textView.invalidate()
    }

    fun setRadialGradientText(textView: TextView, colors: IntArray, context: Context) {
        val width = textView.paint.measureText(textView.text.toString())
        // RadialGradient needs at least two colours, so fewer colours or an empty text leave the
        // paint as it was.
        if (colors.size < 2 || width <= 0f) return
        textView.paint.shader = RadialGradient(width / 2, textView.textSize / 2, width / 2, colors, null, Shader.TileMode.CLAMP)
        textView.invalidate()
    }

    /** Fades the text colour between two colour resources. */
    fun animateTextColor(context: Context, textView: TextView, startColorRes: Int, endColorRes: Int, animationTime: Long = 300L) {
        // ArgbEvaluator blends each channel separately, so the in-between values are real colour
        // mixes and not steps between packed integers.
        ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(context, startColorRes), ContextCompat.getColor(context, endColorRes)).apply {
            duration = animationTime
            addUpdateListener { textView.setTextColor(it.animatedValue as Int) }
            start()
        }
    }

    /** Counts the text up from `from` to `from + delta`. */
    fun animateCounter(context: Context, textView: TextView, from: Int, delta: Int) {
        // A negative delta counts down. Each frame shows the value with thousands grouping, so
        // 1200 appears as "1,200".
        ValueAnimator.ofInt(from, from + delta).apply {
            duration = 1000L
            addUpdateListener { textView.text = formatThousands(it.animatedValue as Int) }
            start()
        }
    }

    /** Cross-fades the view's background to the drawable. */
    fun transitionBackground(view: View, drawableRes: Int, duration: Int) {
        val to = ContextCompat.getDrawable(view.context, drawableRes) ?: return
        // A view with no background starts from a transparent ColorDrawable(0). A second call puts
        // the earlier TransitionDrawable in as the start layer.
        val transition = TransitionDrawable(arrayOf(view.background ?: ColorDrawable(0), to))
        view.background = transition
        transition.startTransition(duration)
    }

    fun desaturateImage(imageView: ImageView) {
        // Saturation 0 turns the image grey. saturateImage clears the whole colour filter, so it
        // also removes any other filter set on the view.
        imageView.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    fun saturateImage(imageView: ImageView) {
        imageView.clearColorFilter()
    }

    fun drawableToBitmap(context: Context, drawableRes: Int): Bitmap? {
        val drawable: Drawable = ContextCompat.getDrawable(context, drawableRes) ?: return null
        // The drawable's own bitmap is returned, not a copy, so changes to it show wherever that
        // drawable is drawn.
        if (drawable is BitmapDrawable) return drawable.bitmap
        // Drawables with no intrinsic size report -1, and maxOf(1, …) keeps the bitmap at least 1
        // by 1 pixels.
        val bitmap = Bitmap.createBitmap(maxOf(1, drawable.intrinsicWidth), maxOf(1, drawable.intrinsicHeight), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * A drop-down of the user's wallets (the current one marked) and, when showAction, an action
     * row ("another address"); the caller shows and dismisses it.
     */
    fun showWalletPopup(
        context: Context,
        wallets: List<Wallet>,
        listener: ActionViewType.ActionListener,
        walletSelectListener: WalletViewType.WalletSelectListener,
        currentId: Int? = null,
        showAction: Boolean = true
    ): PopupWindow {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val inflater = LayoutInflater.from(context)
        for (wallet in wallets) {
            // Rows are inflated and bound directly into a LinearLayout, without an adapter. The
            // wallet whose id equals currentId is flagged.
            val item = WalletViewType(wallet, walletSelectListener, wallet.id == currentId)
            list.addView(inflater.inflate(item.getLayoutId(), list, false).also { item.bind(it) })
        }
        if (showAction) {
            // With no currentId, the action row is the one flagged.
            val action = ActionViewType(listener, currentId == null)
            list.addView(inflater.inflate(action.getLayoutId(), list, false).also { action.bind(it) })
        }
        val scroll = ScrollView(context).apply { addView(list) }
        // The popup matches its parent's width and wraps its content's height, and the last
        // argument makes it focusable.
        return PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    // ---- amounts kept in cents (battle fees and rewards, mining) ----

    fun formatCents(cents: Number): String = formatDecimal(cents.toDouble() / 100)

    /** Whole units only: 1999 cents as "19". */
    fun formatCentsInt(cents: Number): String = formatThousands(cents.toLong() / 100)

    /**
     * Float cents are divided by 100 like the others, so 1999 gives "19.99".
     */
    fun formatWalletNumber(cents: Float): String = formatCents(cents)

    fun formatTokens(cents: Number): String = formatCents(cents)

    fun formatCredits(cents: Number): String = formatCents(cents)

    fun formatCash(cents: Number): String = formatCents(cents)

    /**
     * The ticker is read from AppConfig on each call and follows the amount after a space.
     */
    fun formatTokensWithCurrency(cents: Number): String = formatTokens(cents) + " " + AppConfig.getGmeeTicker()

    fun formatCreditsWithCurrency(cents: Number): String = formatCredits(cents) + " credits"

    /**
     * The dollar sign comes first, so 1999 cents gives "$19.99".
     */
    fun formatCashWithCurrency(cents: Number): String = "$" + formatCash(cents)

    /** At least 5 characters, as the sign-up form's hint says. */
    fun isValidPassword(text: CharSequence?): Boolean = text != null && text.length >= 5

    fun openSupport(activity: Activity) = openUrl(activity, AppConfig.CUSTOMER_SUPPORT)

    /** The installed app of that package, else the link. */
    fun openAppOrUrl(context: Context, packageName: String, url: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
        // getLaunchIntentForPackage returns null when the package is not installed or not visible
        // to this app. In that case the url opens instead.
        if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) else openUrl(context, url)
    }

    /** Blurs the activity's content behind the view; the window background clears each frame. */
    fun setupBlurView(activity: Activity, blurView: BlurView) {
        val decorView = activity.window.decorView
        // The blur samples the activity's content view and clears each frame with the window's
        // background. Auto update redraws the blur with radius 20 as the content changes.
        blurView.setupWith(decorView.findViewById(android.R.id.content) as ViewGroup)
            .setFrameClearDrawable(decorView.background)
            .setBlurAlgorithm(RenderScriptBlur(activity))
            .setBlurRadius(20f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(true)
    }
}
