/*
 * Drives a profile screen and a finish-profile step. refresh sends user, assets and skill-overview
 * requests in one batch, and processResponses routes each answer by its id into the user,
 * referral, softToken and skillOverview fields. buildItems then turns those fields into the view
 * types posted on itemsLiveData. The listeners given to setListeners are captured into items when
 * they are built, so they must be set before refresh. The finish-profile half keeps one chosen
 * avatar, either a preset or a bitmap, and sends it with the nickname through register; a success
 * stores a ProfileSetup, after which another avatar choice is saved at once.
 */
package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import avatar.AvatarItem
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.GetGameSkillOverviewResponse
import com.syvaza.android.remote.response.user.GetAssetsResponse
import com.syvaza.android.remote.response.user.GetUserResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.user.ProfileSetup
import com.syvaza.arc8.android.app.model.user.Referral
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.ui.view.season.YourStandingView
import app.cache.RemotePrefs
import app.coroutines.CoroutinesManager
import config.AppConfig
import app.image.AppPrefs
import app.image.AvatarUtils
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.list.item.AnonymousBannerItem
import app.list.item.CheaterWarningItem
import app.list.item.CommunityItem
import app.list.item.CurrencyBalanceItem
import app.list.item.CurrencyItem
import app.list.item.InventoryItem
import app.list.item.ProfileActionListener
import app.list.item.ProfileHeaderItem
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleViewType
import adapter.ViewType
import app.list.viewtype.YourStandingViewType
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.repository.WalletRepository
import app.util.ScreenTracker
import remote.api.ApiResult
import kotlinx.coroutines.launch

class ProfileViewModel : BaseViewModel {

    /**
     * Set only by a successful user response. Reading it before then throws, which is why
     * buildItems checks isInitialized first.
     */
    lateinit var user: User
    var usersRepo: UserRepository
        private set
    private var walletRepo: WalletRepository
    var gamesRepo: GameCacheViewModel
        private set
    /**
     * Filled with user alongside each successful user response.
     */
    private var referral: Referral? = null
    private var profileActionListener: ProfileActionListener? = null
    private var anonymousBannerListener: AnonymousBannerItem.AnonymousBannerListener? = null
    private var cheaterWarningListener: CheaterWarningItem.CheaterWarningListener? = null
    private var standingListener : YourStandingView.StandingListener? = null
    private var inventoryListener : InventoryItem.InventoryListener? = null
    private var currencyListener : CurrencyItem.CurrencyListener? = null
    /**
     * The virtual token whose ticker matches the soft-currency ticker from AppConfig; it stays
     * null until an assets response contains such a token.
     */
    private var softToken: VirtualToken? = null
    /**
     * Replaced only by a non-null argument to refresh, so a null refresh keeps the last balance
     * shown.
     */
    private var assets = Assets(null)
    private val coroutinesManager: CoroutinesManager
    val logEventProvider: LogEventProvider
    private val prefsProvider: AppPrefs
    private val analyticsProvider: ScreenTracker
    /**
     * Posted from a coroutine with postValue, so observers receive each rebuilt list on the main
     * thread.
     */
    val itemsLiveData = MutableLiveData<ArrayList<ViewType>>()

    /**
     * Starts empty, and the standing section is left out while it stays empty.
     */
    private var skillOverview = ArrayList<Game>()

    // The finish-profile step (FinishProfileFragment): the avatar and nickname chosen there, the
    // registration they end in, and the user it gives.
    private val profileResult = MutableLiveData<ApiResult<*>>()
    private val nicknameResult = MutableLiveData<ApiResult<*>?>()
    private val userData = MutableLiveData<User?>()
    /**
     * Read when register builds the ProfileSetup and by hasPendingEdits; nothing here sets it
     * except setAvatarPicked.
     */
    private var avatarPicked = false
    private var avatarPreset: AvatarItem? = null
    private var avatarBitmap: Bitmap? = null
    /**
     * Non-null only after register succeeds. saveChosenAvatar uses it as the sign that the profile
     * is already registered.
     */
    private var setup: ProfileSetup? = null

    constructor(
        usersRepo: UserRepository,
        walletRepo: WalletRepository,
        gamesRepo: GameCacheViewModel,
        coroutinesManager: CoroutinesManager,
        logEventProvider: LogEventProvider,
        prefsProvider: AppPrefs,
        analyticsProvider: ScreenTracker
    ) {
        this.usersRepo = usersRepo
        this.walletRepo = walletRepo
        this.gamesRepo = gamesRepo
        this.coroutinesManager = coroutinesManager
        this.logEventProvider = logEventProvider
        this.prefsProvider = prefsProvider
        this.analyticsProvider = analyticsProvider
    }

    /**
     * A failed response leaves the previous list in place, so a refresh keeps showing the last
     * standings.
     */
    private fun applySkillOverviewResponse(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val r = response.data as GetGameSkillOverviewResponse
            skillOverview = RemoteMapper.toGames(r.result!!.skillOverview)
        }
    }

    /**
     * Scans every token returned. If several share the ticker the last one wins, and if none match
     * the previous softToken is kept.
     */
    private fun applyAssetsResponse(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val r = response.data as GetAssetsResponse
            val virtualTokens = RemoteMapper.toVirtualTokens(r.result!!.virtualTokens)
            if (virtualTokens != null) {
                for (virtualToken in virtualTokens) {
                    if (virtualToken.currency.ticker == AppConfig.softCurrencyTicker()) {
                        softToken = virtualToken
                    }
                }
            }
        }
    }

    // Dispatches each batch response by the RPC method id it answers
    private suspend fun processResponses(responses: ArrayList<ApiResult<*>>) {
        for (response in responses) {
            // Responses with null data are skipped by the continue, and ids not listed here are
            // ignored.
            when ((response.data as BaseResponse?)?.id ?: continue) {
                "user.get" -> applyUserResponse(response)
                "user.getAssets" -> applyAssetsResponse(response)
                "user.getGameSkillOverview" -> applySkillOverviewResponse(response)
            }
        }
    }

    /**
     * On failure neither user nor referral changes; on a first load user then stays uninitialized
     * and the list comes out empty.
     */
    private suspend fun applyUserResponse(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            user = RemoteMapper.toUser(
                (response.data as GetUserResponse?)!!.result!!.user
            )
            referral = RemoteMapper.toReferral(
                (response.data as GetUserResponse?)!!.result!!.referral
            )
        }
    }

    /**
     * Builds the list in a fixed order: header, then the optional cheater warning and anonymous
     * banner, then currencies, inventory, the optional standings and community. Spacers sit
     * between sections. For example, a registered user with no standings gets the header followed
     * by the currency, inventory and community blocks.
     */
    private fun buildItems(): ArrayList<ViewType> {
        val items = ArrayList<ViewType>()
        // No user yet means an empty list rather than a crash on the lateinit field.
        if (!::user.isInitialized) return items
        items.add(ProfileHeaderItem(user, profileActionListener))
        //check cheater suspect
        if (!usersRepo.isBanned() && usersRepo.hasMultiAccountSuspicion()) {
            // The warning appears only for an account that is not banned but has a multi-account
            // suspicion; it relies on cheaterData being set in that case.
            items.add(SpaceViewType(AppConfig.itemSpacing()))
            items.add(
                CheaterWarningItem(
                    cheaterWarningListener, usersRepo.cheaterData!!.multiAccountSuspicion!!
                )
            )
        }

        // add anonymouse view
        if (user.isUserAnonymous) {
            items.add(SpaceViewType(AppConfig.itemSpacing()))
            val titleLabel = App.appContext.getString(R.string.text_secure_your_progress)
            val titleViewType = TitleViewType(titleLabel)
            // The red badge shows only while the flag is unset. Because the flag is written right
            // after, the badge appears on the first build for an anonymous user and not on later
            // builds.
            titleViewType.setRedBadgeVisible(
                !RemotePrefs.getBoolean(
                    App.appContext,
                    "showed_profile",
                    false
                )
            )
            RemotePrefs.putBoolean(
                App.appContext,
                "showed_profile",
                true
            )
            items.add(titleViewType)
            items.add(SpaceViewType(AppConfig.itemSpacing()))
            items.add(
                AnonymousBannerItem(user, anonymousBannerListener)
            )
        }
        items.add(SpaceViewType(AppConfig.itemSpacing()))
        val currencyTitle = App.appContext.getString(R.string.text_in_game_currencies)
        items.add(
            TitleViewType(currencyTitle)
        )
        items.add(SpaceViewType(AppConfig.itemSpacing()))
        items.add(
            CurrencyBalanceItem(assets, softToken, currencyListener)
        )
        items.add(SpaceViewType(AppConfig.sectionSpacing()))
        val title = App.appContext.getString(R.string.text_inventory)
        items.add(TitleViewType(title))
        items.add(SpaceViewType(AppConfig.itemSpacing()))
        items.add(
            InventoryItem(inventoryListener)
        )

        // With standings present, a section spacer sits on each side of them, and another follows
        // before the community title.
        if (!skillOverview.isNullOrEmpty()) {
            items.add(SpaceViewType(AppConfig.sectionSpacing()))
            items.add(
                YourStandingViewType(
                    skillOverview,
                    standingListener,
                    true
                )
            )
            items.add(SpaceViewType(AppConfig.sectionSpacing()))
        }
        // Community section
        items.add(SpaceViewType(AppConfig.sectionSpacing()))
        val community = App.appContext.getString(R.string.title_community)
        items.add(
            TitleViewType(community)
        )
        items.add(SpaceViewType(AppConfig.itemSpacing()))
        items.add(CommunityItem())

        return items
    }

    /**
     * Any listener may be null; the items receive whatever was set when buildItems last ran.
     */
    fun setListeners(
        profileActionListener: ProfileActionListener?,
        anonymousBannerListener: AnonymousBannerItem.AnonymousBannerListener?,
        cheaterWarningListener: CheaterWarningItem.CheaterWarningListener?,
        standingListener: YourStandingView.StandingListener?,
        currencyListener: CurrencyItem.CurrencyListener?,
        inventoryListener: InventoryItem.InventoryListener?,
    ) {
        this.profileActionListener = profileActionListener
        this.anonymousBannerListener = anonymousBannerListener
        this.cheaterWarningListener = cheaterWarningListener
        this.standingListener = standingListener
        this.currencyListener = currencyListener
        this.inventoryListener = inventoryListener
    }

    /**
     * One launch sends all three requests as a batch and posts a single rebuilt list once every
     * response has been applied.
     */
    fun refresh(assets: Assets?) {
        if (assets != null) {
            this.assets = assets
        }
        coroutinesManager.scope().launch {
            val r = ArrayList<Any>()
            r.add(usersRepo.buildGetUserRequest())
            r.add(usersRepo.buildAssetsRequest("soft"))
            // The arguments 0 and 3 are passed to the skill-overview request as they stand.
            r.add(gamesRepo.createGameSkillOverviewRequest(0, 3))
            val responses = usersRepo.sendBatchRequests(r)
            processResponses(responses)
            // Runs after processResponses so that the new user, token and standings are all in the
            // built list.
            itemsLiveData.postValue(buildItems())
        }
    }

    fun profileResult(): LiveData<ApiResult<*>> = profileResult

    fun nicknameResult(): LiveData<ApiResult<*>?> = nicknameResult

    fun userData(): LiveData<User?> = userData

    fun setAvatarPicked(picked: Boolean) {
        avatarPicked = picked
    }

    /**
     * The preset and the bitmap exclude each other, so register sends just one of them.
     */
    fun setAvatarPreset(avatar: AvatarItem) {
        avatarPreset = avatar
        avatarBitmap = null
        saveChosenAvatar()
    }

    /**
     * Clearing the preset means the bitmap is sent as the photo and no preset id goes with it.
     */
    fun setAvatarBitmap(bitmap: Bitmap) {
        avatarBitmap = bitmap
        avatarPreset = null
        saveChosenAvatar()
    }

    /**
     * An avatar chosen once registered (the setup asked for one) is saved with the nickname; the earlier success is
     * set aside, so the screen that comes back goes on with the new setup, which needs no avatar.
     */
    private fun saveChosenAvatar() {
        // Before a successful registration, the choice is only held until register is called.
        if (setup == null) return
        // Set with value, not postValue, so the reset happens at once; this needs the main thread,
        // as LiveData requires for setValue.
        profileResult.value = ApiResult.error<Any>(null)
        // With no email or password, register goes down its update path and keeps the stored
        // nickname.
        register(null, null, usersRepo.getUserOrEmpty().nickname)
    }

    /** A picked avatar is kept over the loaded user's photo. */
    fun hasPendingEdits(): Boolean = avatarPicked

    fun currentSetup(): ProfileSetup? = setup

    /**
     * Throws if called before a successful register; currentSetup is the null-returning form.
     */
    fun setupState(): ProfileSetup = setup!!

    /** The user as the server has it; null when the request fails (no session yet). */
    fun load() {
        // Any non-success status posts null. On success the user is mapped from the response.
        coroutinesManager.scope().launch {
            val response = usersRepo.fetchUser()
            userData.postValue(
                if (response.status == ApiResult.Status.SUCCESS) RemoteMapper.toUser(response.data!!.result!!.user) else null
            )
        }
    }

    /** Checks the nickname with the server: a taken one gives an error result. */
    fun updateNickname(nickname: String) {
        // A successful reply with isTaken set becomes error(null). A free nickname and any failed
        // call are both posted unchanged.
        coroutinesManager.scope().launch {
            val response = usersRepo.checkNicknameAvailability(nickname)
            nicknameResult.postValue(
                if (response.status == ApiResult.Status.SUCCESS && response.data!!.result!!.isTaken)
                    ApiResult.error<Any>(null)
                else response
            )
        }
    }

    /**
     * Registers the email and password from the sign-up screen with the nickname and the preset
     * or picked avatar; without an email (a signed-in user finishing the profile) the nickname and
     * avatar are saved.
     */
    fun register(email: String?, password: String?, nickname: String) {
        coroutinesManager.scope().launch {
            // Only a picked bitmap is encoded; with a preset the photo is null and only the preset
            // id is sent.
            val photo = avatarBitmap?.let { AvatarUtils.encodeToBase64(it) }
            // Both email and password are needed for the sign-up call; if either is null the
            // nickname and avatar are updated instead.
            val response = if (email != null && password != null)
                usersRepo.registerWithPassword(email, password, nickname, avatarPreset?.id, photo)
            else usersRepo.updateNicknameAndAvatar(nickname, avatarPreset?.id, photo)
            if (response.status == ApiResult.Status.SUCCESS) {
                // Built from the repository's current user and the picked flag, and replaces any
                // earlier setup.
                setup = ProfileSetup(RemoteMapper.toUser(usersRepo.getUserOrEmpty()), avatarPicked)
            }
            // Posted whether or not it succeeded, so the screen observing profileResult handles
            // both outcomes.
            profileResult.postValue(response)
        }
    }
}
