/*
 * Shows a top bar with avatar, coin, gem and luck counters, energy, a game card or title, a back
 * or close button and an activity badge with tooltip, and reports taps to a host through
 * UserBalanceActionBarCallback. bindData hooks two LiveData streams to the tab-bar activity's
 * lifecycle. Asset updates set the icons and either write each counter outright on the first value
 * or animate from the stored last value to the new one. User updates are mapped to a User that
 * feeds the avatar and gates openProfile. Show and hide slide the whole bar and share the
 * shouldBeShowed flag, so a hide animation that ends after a later show leaves the bar visible.
 */
package com.syvaza.arc8.android.app.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvaza.android.remote.model.user.RemoteUser
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils
import app.nav.util.addPressScaleEffect
import app.nav.util.fadeOut
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.cache.RemotePrefs.getBoolean
import app.repository.UserRepository
import app.image.AnimationSpeedClassifier
import app.image.AppPrefs
import app.image.AvatarUtils as ImageHelper
import app.image.RemoteMapper

/**
 * View for showing game screen action bar with avatar, credits, gems
 * luck and game image
 */
class UserBalanceActionBar(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * These three hold the last balances seen from the assets stream. Each is null until its first
     * update, which makes the observer write the text directly instead of animating. After that,
     * each value is the start point of the next counter animation, and the animate methods read it
     * with !!.
     */
    var lastLuck: Int? = null
    var lastCoins: Int? = null
    var lastGems: Int? = null

    /**
     * Assigned by bindData; reading it before bindData runs throws
     * UninitializedPropertyAccessException, and the same holds for prefsProvider.
     */
    lateinit var usersRepo: UserRepository
    var activity: AppCompatActivity? = null

    /**
     * Every click handler calls through ?. so, while this is null, taps on the avatar, stats,
     * activity and tooltip controls do nothing.
     */
    var callback: UserBalanceActionBarCallback? = null
    lateinit var prefsProvider: AppPrefs
    /**
     * Filled by the user observer; openProfile does nothing while this is null.
     */
    var user: User? = null
    //Add cache for find view by id
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Last requested state: hideWithAnimation sets it false and showWithAnimation sets it true.
     * The hide animation's end listener checks it before hiding.
     */
    var shouldBeShowed = true

    /**
     * Each getter resolves through findCachedViewById and casts to a non-null type, so an id
     * missing from the inflated layout throws on access rather than returning null.
     */
    private val luck: TextView get() = findCachedViewById(R.id.luck) as TextView
    private val coins: TextView get() = findCachedViewById(R.id.coins) as TextView
    private val gems: TextView get() = findCachedViewById(R.id.gems) as TextView
    private val energy: TextView get() = findCachedViewById(R.id.energy) as TextView
    private val title: TextView get() = findCachedViewById(R.id.title) as TextView
    private val gameName: TextView get() = findCachedViewById(R.id.gameName) as TextView
    private val tooltip: TextView get() = findCachedViewById(R.id.tooltip) as TextView
    private val tooltipLayout: LinearLayout get() = findCachedViewById(R.id.tooltipLayout) as LinearLayout
    private val luckLayout: LinearLayout get() = findCachedViewById(R.id.luckLayout) as LinearLayout
    private val coinsLayout: LinearLayout get() = findCachedViewById(R.id.coinsLayout) as LinearLayout
    private val gemsLayout: LinearLayout get() = findCachedViewById(R.id.gemsLayout) as LinearLayout
    private val tooltipButton: ButtonView get() = findCachedViewById(R.id.tooltipButton) as ButtonView
    private val avatarLayout: FrameLayout get() = findCachedViewById(R.id.avatarLayout) as FrameLayout
    private val activityBtn: FrameLayout get() = findCachedViewById(R.id.activityBtn) as FrameLayout
    private val statsLayout: CardView get() = findCachedViewById(R.id.statsLayout) as CardView
    private val backBtn: CardView get() = findCachedViewById(R.id.backBtn) as CardView
    private val gameLayout: CardView get() = findCachedViewById(R.id.gameLayout) as CardView
    private val userAvatarBadge: ImageView get() = findCachedViewById(R.id.userAvatarBadge) as ImageView
    private val userAvatar: ImageView get() = findCachedViewById(R.id.userAvatar) as ImageView
    private val activityBadge: ImageView get() = findCachedViewById(R.id.activityBadge) as ImageView
    private val creditsIcon: ImageView get() = findCachedViewById(R.id.creditsIcon) as ImageView
    private val gemsIcon: ImageView get() = findCachedViewById(R.id.gemsIcon) as ImageView
    private val luckIcon: ImageView get() = findCachedViewById(R.id.luckIcon) as ImageView
    private val backImage: ImageView get() = findCachedViewById(R.id.backImage) as ImageView
    private val gameImage: ImageView get() = findCachedViewById(R.id.gameImage) as ImageView

    init {
        // Inflates the layout with attachToRoot true before setupClickListeners runs, because
        // every view getter needs the children to exist.
        LayoutInflater.from(context).inflate(2131559054, this, true)
        setupClickListeners()
    }

    /**
     * Wires the avatar to openProfile, the stats card to onStatsRequested, and the activity
     * button, tooltip and tooltip button to onBackRequested. backBtn only gets the press effect
     * here; its click action comes from setActivity.
     */
    private fun setupClickListeners() {
        avatarLayout.addPressScaleEffect()
        avatarLayout.setOnClickListener {
            // The badge is hidden even when user is null and openProfile then does nothing.
            userAvatarBadge.visibility = View.GONE
            openProfile()
        }

        activityBtn.addPressScaleEffect()
        activityBtn.setOnClickListener {
            callback?.onBackRequested()
        }

        statsLayout.addPressScaleEffect()
        statsLayout.setOnClickListener {
            callback?.onStatsRequested()
        }

        // Инициализация подсказки
        tooltipLayout.addPressScaleEffect()
        tooltipLayout.setOnClickListener {
            // Forwards only while the tooltip is visible, so taps during or after a fade-out that
            // left it hidden are ignored.
            if (tooltipLayout.visibility == View.VISIBLE) {
                callback?.onBackRequested()
            }
        }
        tooltipButton.setOnClickListener {
            callback?.onBackRequested()
        }

        backBtn.addPressScaleEffect()
        // With the default false, the badge shows until the "showed_profile" flag becomes true.
        userAvatarBadge.visibility = if (getBoolean(context, "showed_profile", false))
            View.GONE else View.VISIBLE
    }

    /**
     * Always hides the game card and title and switches the counters back to coins and gems.
     * clickable = false removes the stats click action; true installs one equivalent to the one
     * from setupClickListeners.
     */
    fun showStatsLayout(show: Boolean, clickable: Boolean = true) {
        gameLayout.visibility = View.GONE
        title.visibility = View.GONE
        if (show) {
            statsLayout.visibility = View.VISIBLE
            if (clickable) {
                statsLayout.setOnClickListener {
                    callback?.onStatsRequested()
                }
            } else {
                statsLayout.setOnClickListener(null)
            }
        } else {
            statsLayout.visibility = View.GONE
        }
        showLuckLayout(false)
    }

    /**
     * Until this is called, backBtn has no click action; afterwards a tap goes to the activity's
     * onBackPressed.
     */
    fun setActivity(activity: MainActivityTabBar) {
        this.activity = activity
        backBtn.setOnClickListener {
            activity.onBackPressed()
        }
    }

    fun hideBackButton() {
        backBtn.visibility = View.GONE
    }

    fun setEnergy(energyCount: Int) {
        // Formatting is delegated to AppUtils.formatThousands; the value is shown without
        // animation.
        energy.text = AppUtils.formatThousands(energyCount)
    }

    interface UserBalanceActionBarCallback {
        fun onBackRequested()
        fun onStatsRequested()
        fun onAvatarRequested()
    }

    /**
     * A null user changes nothing. For a non-anonymous user the profile badge is hidden; for an
     * anonymous one its state is left as is. In both cases the photo is loaded.
     */
    fun setData(user: User?) {
        user?.let {
            if (it.isUserAnonymous.not()) {
                userAvatarBadge.visibility = View.GONE
            }
            ImageHelper.loadUrlImage(context, userAvatar, it.photo)
        }
    }

    /**
     * Makes the game card visible; showStatsLayout hides it again.
     */
    fun setGame(game: Game) {
        ImageHelper.loadRoundedImage(
            context,
            gameImage,
            game.image,
            12
        )
        gameName.text = game.name
        gameLayout.visibility = View.VISIBLE
    }

    fun setTitle(text: String) {
        title.text = text
        title.visibility = View.VISIBLE
    }

    /**
     * Also refreshes the badge and tooltip, so every visibility change re-reads the activity
     * flags.
     */
    fun updateActivityButton(show: Boolean) {
        activityBtn.visibility = if (show) View.VISIBLE else View.GONE
        refreshBadges()
    }

    fun showBackButtonAsClose() {
        // Hiding the activity button here also runs refreshBadges; showBackButtonAsBack leaves the
        // activity button untouched.
        updateActivityButton(false)
        backImage.setImageResource(2131231570)
        backBtn.visibility = View.VISIBLE
    }

    fun showBackButtonAsBack() {
        backImage.setImageResource(2131231608)
        backBtn.visibility = View.VISIBLE
    }

    /**
     * For each of coins, gems and luck in order: load the icon, then write getValue() on the first
     * update or animate the difference from the last value, then store tokenInt. Example:
     * lastCoins 100 and tokenInt 150 gives animateCoinsChange(50), counting 100 to 150. An equal
     * value gives a difference of 0, which animates nothing and leaves the text as it was.
     */
    private fun LiveData<Assets>.setupObserver(owner: MainActivityTabBar) {
        observe(
            owner,
            LiveDataFunctionObserver<Assets> {
                // Обновляем Coins
                it.coins.apply {
                    ImageHelper.loadAnyImage(context, creditsIcon, getIcon())
                    if (lastCoins == null) coins.text = getValue()
                    else animateCoinsChange(tokenInt - lastCoins!!)
                    // Must come after the animate call, because the animator reads lastCoins as
                    // its start value when it is built; storing first would start the count from
                    // the new value.
                    lastCoins = tokenInt
                }
                // Обновляем Gems
                it.gems.apply {
                    ImageHelper.loadAnyImage(context, gemsIcon, getIcon())
                    if (lastGems == null) gems.text = getValue()
                    else animateGemsChange(tokenInt - lastGems!!)
                    lastGems = tokenInt
                }
                // Обновляем Luck
                it.luck.apply {
                    ImageHelper.loadAnyImage(context, luckIcon, getIcon())
                    if (lastLuck == null) luck.text = getValue()
                    else animateLuckChange(tokenInt - lastLuck!!)
                    lastLuck = tokenInt
                }
            }
        )
    }

    /**
     * Both setupObserver extensions erase to the same JVM signature (LiveData,
     * MainActivityTabBar), so this one needs a distinct JVM name to compile.
     */
    @JvmName("setupUserObserver")
    private fun LiveData<RemoteUser>.setupObserver(owner: MainActivityTabBar) {
        observe(
            owner,
            LiveDataFunctionObserver<RemoteUser> {
                // Storing the mapped user before setData also enables openProfile.
                user = RemoteMapper.toUser(it)
                setData(user)
            }
        )
    }

    /**
     * Stores the dependencies, then registers both observers with the activity as lifecycle owner.
     * If a stream already holds a value, LiveData delivers it once the owner is active, and that
     * first asset value is written without animation because the last values are still null.
     */
    fun bindData(
        mainActivityTabBar: MainActivityTabBar,
        assets: MutableLiveData<Assets>,
        user: MutableLiveData<RemoteUser>,
        prefsProvider: AppPrefs,
        usersRepo: UserRepository
    ) {
        this.prefsProvider = prefsProvider
        this.usersRepo = usersRepo
        assets.setupObserver(mainActivityTabBar)
        user.setupObserver(mainActivityTabBar)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Never intercepts, so children always receive their own touches.
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Does not consume touches that reach the bar itself, so they go back up to the parent
        // instead of stopping here.
        return false
    }

    /**
     * Returns the back button's centre in window coordinates. Example: top-left (40, 100) with
     * width 80 and height 60 gives (80, 130).
     */
    fun getBackBtnPosition(): IntArray {
        val location = IntArray(2)
        backBtn.getLocationInWindow(location)
        location[1] += backBtn.height / 2
        location[0] += backBtn.width / 2
        return location
    }

    fun getCoinsPosition(): IntArray {
        val location = IntArray(2)
        creditsIcon.getLocationInWindow(location)
        // The y value is the icon's top minus 30% of the screen height, so it can be negative.
        // Example: top 120 on a 2000 px screen gives 120 - 600 = -480. x is the icon's horizontal
        // centre, and getGemsPosition does the same for the gems icon.
        location[1] = location[1] - (AppUtils.screenHeightPx(context) * 0.3).toInt()
        location[0] += creditsIcon.width / 2
        return location
    }

    fun getGemsPosition(): IntArray {
        val location = IntArray(2)
        gemsIcon.getLocationInWindow(location)
        location[1] = location[1] - (AppUtils.screenHeightPx(context) * 0.3).toInt()
        location[0] += gemsIcon.width / 2
        return location
    }

    /**
     * Скрытие меню с анимацией
     */
    fun hideWithAnimation(animate: Boolean) {
        // The flag is set before the early return, so a hide request is recorded even when the bar
        // is already gone.
        shouldBeShowed = false
        if (visibility == View.GONE) return

        // Отменяем предыдущую анимацию, если она есть
        animation?.cancel()

        if (animate) {
            // Slides the bar up by 300 px over 500 ms. The animation does not change layout, so
            // the bar becomes GONE only in onAnimationEnd, and only if no show was requested
            // meanwhile.
            val animation = TranslateAnimation(0f, 0f, 0f, -300f)
            animation.duration = 500
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    if (shouldBeShowed.not()) {
                        hideImmediately()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            startAnimation(animation)
        } else {
            hideImmediately()
        }
    }

    /**
     * Скрытие меню без анимации
     */
    fun hideImmediately() {
        visibility = View.GONE
    }

    /**
     * Runs fadeOut in a new coroutine on the main dispatcher, so it executes on a later
     * main-thread dispatch rather than inside this call.
     */
    private fun fadeOutTooltip() {
        if (context != null && findCachedViewById(R.id.tooltipLayout) != null) {
            //Set fade out animation with coroutine
            CoroutineScope(Dispatchers.Main).launch {
                tooltipLayout.fadeOut()
            }
        }
    }

    /**
     * Показ меню с анимацией
     */
    fun showWithAnimation(animate: Boolean) {
        // The flag is set before the early return. If show is called while a hide animation is
        // still running, the bar is still VISIBLE and this returns at once; the hide's end
        // listener then sees the flag and keeps the bar shown.
        shouldBeShowed = true
        // The tooltip is faded on every show request, even when the bar is already visible.
        fadeOutTooltip()
        if (visibility == View.VISIBLE) return

        visibility = View.VISIBLE

        if (animate) {
            // Отменяем предыдущую анимацию, если она есть
            animation?.cancel()

            // Slides in from 300 px above to the resting position over 500 ms, after visibility is
            // already VISIBLE.
            val animation = TranslateAnimation(0f, 0f, -300f, 0f)
            animation.duration = 500
            startAnimation(animation)
        }
    }

    /**
     * The luck counter and the coins and gems counters are mutually exclusive.
     */
    fun showLuckLayout(show: Boolean) {
        if (show) {
            luckLayout.visibility = View.VISIBLE
            coinsLayout.visibility = View.GONE
            gemsLayout.visibility = View.GONE
        } else {
            luckLayout.visibility = View.GONE
            coinsLayout.visibility = View.VISIBLE
            gemsLayout.visibility = View.VISIBLE
        }
    }

    // Анимация изменения тикетов
    fun animateCoinsChange(ticketsToAdd: Int) {
        // A positive delta picks a pulse animation and count duration from
        // AnimationSpeedClassifier: ANIM_1X and ANIM_3X give the slow pulse and 500 ms, ANIM_10x
        // gives the fast pulse and 1000 ms, and anything else gives the default pulse and 2000 ms.
        // A negative delta goes to animateCoinsRemoval as a positive amount. Zero does nothing.
        // Requires lastCoins to be non-null.
        if (ticketsToAdd > 0) {
            // Добавление тикетов
            val animation = AnimationUtils.loadAnimation(
                context,
                when (AnimationSpeedClassifier.classify(ticketsToAdd)) {
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_1X -> R.anim.balance_count_slow
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_3X -> R.anim.balance_count_slow
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_10x -> R.anim.balance_count_fast
                    else -> R.anim.balance_count_default
                }
            )
            val durationAnim = when (AnimationSpeedClassifier.classify(ticketsToAdd)) {
                AnimationSpeedClassifier.AnimationSpeed.ANIM_1X -> 500
                AnimationSpeedClassifier.AnimationSpeed.ANIM_3X -> 500
                AnimationSpeedClassifier.AnimationSpeed.ANIM_10x -> 1000
                else -> 2000
            }
            coins.startAnimation(animation)
            // The counter is built now from lastCoins, but starts 500 ms after the pulse. Example:
            // lastCoins 1000 and delta 250 count 1000 to 1250 with each frame formatted.
            ValueAnimator.ofInt(lastCoins!!, lastCoins!! + ticketsToAdd).apply {
                addUpdateListener { animator ->
                    coins.text = AppUtils.formatThousands(animator.animatedValue as Int)
                }
                Handler().postDelayed({
                    setDuration(durationAnim.toLong()).start()
                }, 500)
            }
        } else if (ticketsToAdd < 0) {
            // Вычитание тикетов
            val tokensToRemove = ticketsToAdd * -1
            animateCoinsRemoval(tokensToRemove)
        }
    }

    private fun onCoinsRemovalUpdate(animation: ValueAnimator) {
        coins.text = AppUtils.formatThousands(animation.animatedValue as Int)
    }

    private fun startCoinsRemovalAnimator(animator: ValueAnimator) {
        animator.setDuration(2000).start()
    }

    /**
     * Removal has no pulse and always lasts 2000 ms, whatever the amount, after the same 500 ms
     * delay. Example: lastCoins 500 and creditToRemove 120 count 500 to 380.
     */
    private fun animateCoinsRemoval(creditToRemove: Int) {
        val animator = ValueAnimator.ofInt(lastCoins!!, lastCoins!! - creditToRemove)
        animator.addUpdateListener { animation -> onCoinsRemovalUpdate(animation) }
        Handler().postDelayed({ startCoinsRemovalAnimator(animator) }, 500)
    }

    /**
     * Follows the same steps as animateCoinsChange, but counts with floats that are truncated with
     * toInt for display.
     */
    fun animateGemsChange(gemsToAdd: Int) {
        if (gemsToAdd > 0) {
            val animation = AnimationUtils.loadAnimation(
                context,
                when (AnimationSpeedClassifier.classify(gemsToAdd)) {
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_1X -> R.anim.balance_count_slow
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_3X -> R.anim.balance_count_slow
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_10x -> R.anim.balance_count_fast
                    else -> R.anim.balance_count_default
                }
            )
            val durationAnim = when (AnimationSpeedClassifier.classify(gemsToAdd)) {
                AnimationSpeedClassifier.AnimationSpeed.ANIM_1X -> 500
                AnimationSpeedClassifier.AnimationSpeed.ANIM_3X -> 500
                AnimationSpeedClassifier.AnimationSpeed.ANIM_10x -> 1000
                else -> 2000
            }
            gems.startAnimation(animation)
            ValueAnimator.ofFloat(
                lastGems!!.toFloat(), lastGems!!.toFloat() + gemsToAdd
            ).apply {
                addUpdateListener { animator ->
                    gems.text = AppUtils.formatThousands((animator.animatedValue as Float).toInt())
                }
                Handler().postDelayed({
                    setDuration(durationAnim.toLong()).start()
                }, 500)
            }
        } else if (gemsToAdd < 0) {
            val tokensToRemove = gemsToAdd * -1
            animateGemsRemoval(tokensToRemove)
        }
    }

    /**
     * Follows the same steps as animateGemsChange, applied to lastLuck and the luck text.
     */
    fun animateLuckChange(luckToAdd: Int) {
        if (luckToAdd > 0) {
            val animation = AnimationUtils.loadAnimation(
                context,
                when (AnimationSpeedClassifier.classify(luckToAdd)) {
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_1X -> R.anim.balance_count_slow
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_3X -> R.anim.balance_count_slow
                    AnimationSpeedClassifier.AnimationSpeed.ANIM_10x -> R.anim.balance_count_fast
                    else -> R.anim.balance_count_default
                }
            )
            val durationAnim = when (AnimationSpeedClassifier.classify(luckToAdd)) {
                AnimationSpeedClassifier.AnimationSpeed.ANIM_1X -> 500
                AnimationSpeedClassifier.AnimationSpeed.ANIM_3X -> 500
                AnimationSpeedClassifier.AnimationSpeed.ANIM_10x -> 1000
                else -> 2000
            }
            luck.startAnimation(animation)
            ValueAnimator.ofFloat(
                lastLuck!!.toFloat(), lastLuck!!.toFloat() + luckToAdd
            ).apply {
                addUpdateListener { animator ->
                    luck.text = AppUtils.formatThousands((animator.animatedValue as Float).toInt())
                }
                Handler().postDelayed({
                    setDuration(durationAnim.toLong()).start()
                }, 500)
            }
        } else if (luckToAdd < 0) {
            val tokensToRemove = luckToAdd * -1
            animateLuckRemoval(tokensToRemove)
        }
    }

    private fun onGemsRemovalUpdate(animation: ValueAnimator) {
        gems.text = AppUtils.formatThousands((animation.animatedValue as Float).toInt())
    }

    private fun startGemsRemovalAnimator(animator: ValueAnimator) {
        animator.setDuration(2000).start()
    }

    /**
     * Counts down over 2000 ms after a 500 ms delay, using floats truncated for display.
     */
    private fun animateGemsRemoval(tokensToRemove: Int) {
        val animator = ValueAnimator.ofFloat(
            lastGems!!.toFloat(), lastGems!!.toFloat() - tokensToRemove
        )
        animator.addUpdateListener { animation -> onGemsRemovalUpdate(animation) }
        Handler().postDelayed({ startGemsRemovalAnimator(animator) }, 500)
    }

    private fun onLuckRemovalUpdate(animation: ValueAnimator) {
        luck.text = AppUtils.formatThousands((animation.animatedValue as Float).toInt())
    }

    private fun startLuckRemovalAnimator(animator: ValueAnimator) {
        animator.setDuration(2000).start()
    }

    /**
     * Follows the same pattern as animateGemsRemoval, applied to the luck counter.
     */
    private fun animateLuckRemoval(tokensToRemove: Int) {
        val animator = ValueAnimator.ofFloat(
            lastLuck!!.toFloat(), lastLuck!!.toFloat() - tokensToRemove
        )
        animator.addUpdateListener { animation -> onLuckRemovalUpdate(animation) }
        Handler().postDelayed({ startLuckRemovalAnimator(animator) }, 500)
    }

    /**
     * Latch that lets the tooltip appear once per period in which either activity flag is set.
     * refreshBadges clears it on the first flagged refresh and resets it only when both flags are
     * clear.
     */
    var enabledToShowTooltip: Boolean = true

    /**
     * Both flags are read from App.appContext preferences, defaulting to false, and the badge
     * shows if either is set. Example: with only unclaimed set and the latch true, the tooltip
     * shows with the button and a 5 s auto-hide is scheduled. Later flagged refreshes leave it
     * alone, and a refresh with both flags clear hides it and re-arms the latch.
     */
    fun refreshBadges() {
        val unreadUpdates: Boolean
        val unclaimedActivities =
            getBoolean(App.appContext, "update_unclaimed_activities", false)
        unreadUpdates = getBoolean(App.appContext, "update_unread_activities", false)

        activityBadge.visibility =
            if (unreadUpdates || unclaimedActivities) View.VISIBLE else View.GONE

        // Управление видимостью tooltip
        if (!unclaimedActivities && !unreadUpdates) {
            enabledToShowTooltip = true
            tooltipLayout.visibility = View.GONE
        } else {
            if (enabledToShowTooltip) {
                tooltipLayout.visibility = View.VISIBLE
                // The text comes from one of two string resources chosen by unclaimedActivities,
                // which also decides whether the tooltip button shows.
                tooltip.text = context.getString(
                    if (unclaimedActivities) 2132018407 else 2132018406
                )
                tooltipButton.visibility = if (unclaimedActivities) View.VISIBLE else View.GONE
                Handler().postDelayed({ autoHideTooltip() }, 5000)
            }
            enabledToShowTooltip = false
        }
    }

    /**
     * Fades the tooltip only if its view can still be found; the fade runs even if the tooltip was
     * already hidden some other way.
     */
    private fun autoHideTooltip() {
        if (context != null && findCachedViewById(R.id.tooltipLayout) != null) {
            tooltipLayout.fadeOut()
        }
    }

    fun setAvatarVisible(visible: Boolean) {
        avatarLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing until the user observer has delivered a user.
     */
    fun openProfile() {
        if (user != null) {
            callback?.onAvatarRequested()
        }
    }

    //Extension to get view
    private fun UserBalanceActionBar.findCachedViewById(id: Int): View? {
        // Only non-null results are cached, so an id that is not found is searched again on every
        // call.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
