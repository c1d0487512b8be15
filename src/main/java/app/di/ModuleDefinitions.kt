package app.di

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import app.util.ScreenTracker
import app.viewmodel.AvatarListViewModel
import app.viewmodel.BattleResultViewModel
import app.viewmodel.BattleSearchPresenter
import app.viewmodel.BoostLuckViewModel
import app.viewmodel.CameraProviderViewModel
import app.viewmodel.EmailCheckViewModel
import app.viewmodel.GameSkillViewModel
import app.viewmodel.GamesViewModel
import app.viewmodel.GamesViewModel2
import app.viewmodel.HomeViewModel
import app.viewmodel.HomeViewModel2
import app.viewmodel.LeaderboardViewModel
import app.viewmodel.LeagueRankingViewModel
import app.viewmodel.LogEventViewModel
import app.viewmodel.LogEventViewModel2
import app.viewmodel.LogoutViewModel
import app.viewmodel.LoginViewModel
import app.viewmodel.LuckyEventsViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.MiningSlotViewModel
import app.viewmodel.MiningViewModel
import app.viewmodel.MonsterEvolutionPresenter
import app.viewmodel.MonsterFeedViewModel
import app.viewmodel.MonsterFeedViewModel2
import app.viewmodel.MonsterFoodStatsViewModel
import app.viewmodel.MonsterRenameViewModel
import app.viewmodel.MonsterViewModel
import app.viewmodel.MonsterViewModel2
import app.viewmodel.MultiAccountResolvedViewModel
import app.viewmodel.MultiAccountViewModel
import app.viewmodel.NavigationTargets
import app.viewmodel.NftCollectionViewModel
import app.viewmodel.NftDetailViewModel
import app.viewmodel.NicknameViewModel
import app.viewmodel.NoDepsServiceD
import app.viewmodel.PartnerCollectionsViewModel
import app.viewmodel.PartnerHomeViewModel
import app.viewmodel.PrizePoolViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ProviderHolder
import app.viewmodel.ReportedIssuesViewModel
import app.viewmodel.SeasonViewModel
import app.viewmodel.SessionViewModel
import app.viewmodel.SessionViewModel2
import app.viewmodel.SettingsViewModel
import app.viewmodel.SignUpViewModel
import app.viewmodel.TechnicalLossViewModel
import app.viewmodel.TechnicalWinViewModel
import app.viewmodel.TopEarnersViewModel
import app.viewmodel.TournamentDetailPresenter
import app.viewmodel.TournamentPresenter
import app.viewmodel.TournamentRankingViewModel
import app.viewmodel.TournamentViewModel
import app.viewmodel.TournamentsTabViewModel
import app.viewmodel.TrackingViewModel
import app.viewmodel.TransactionsViewModel
import app.viewmodel.UserActivitiesViewModel
import app.viewmodel.UserRefreshViewModel
import app.viewmodel.UserViewModel
import app.viewmodel.UserViewModel2
import app.viewmodel.UserViewModel3
import app.viewmodel.UserViewModel4
import app.viewmodel.UsersViewModel
import app.viewmodel.WalletItemsViewModel
import app.viewmodel.WalletPaymentViewModel
import app.viewmodel.WalletTransferViewModel
import app.viewmodel.WalletViewModel
import app.viewmodel.WalletViewModel2
import app.viewmodel.WalletViewModel3
import app.viewmodel.WalletViewModel4
import app.viewmodel.WebSocketViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.dsl.module

/**
 * Koin definitions: four singletons, everything else is a factory.
 */
object ModuleDefinitions {

    /**
     * Definitions are resolved lazily: a single is built on its first request, not when the module
     * loads.
     */
    val appModule = module {
        // The four singles each hold one instance for the container's lifetime, shared by every
        // definition below that asks for that type. Each get() resolves by the constructor's
        // parameter type, so that type must be declared in a loaded module or resolution fails on
        // first request.
        single<AppPrefs> { AppPrefs(get()) }
        single<ScreenTracker> { ScreenTracker() }
        single<CoroutinesManager> { CoroutinesManager(get()) }
        single<LogEventProvider> { LogEventProvider(get()) }
        // From here on, factory returns a new instance on every lookup, so no state is shared
        // between callers of the same type.
        factory<HomeViewModel> { HomeViewModel(get()) }
        factory<LeagueRankingViewModel> { LeagueRankingViewModel(get()) }
        // Seven dependencies, each resolved by type. Any that is itself a factory is rebuilt for
        // every MainViewModel.
        factory<MainViewModel> { MainViewModel(get(), get(), get(), get(), get(), get(), get()) }
        factory<UserActivitiesViewModel> { UserActivitiesViewModel(get(), get(), get()) }
        factory<TournamentsTabViewModel> { TournamentsTabViewModel(get(), get(), get(), get(), get()) }
        factory<NavigationTargets> { NavigationTargets(get()) }
        factory<MonsterFeedViewModel2> { MonsterFeedViewModel2(get()) }
        factory<MonsterFoodStatsViewModel> { MonsterFoodStatsViewModel(get()) }
        factory<WalletItemsViewModel> { WalletItemsViewModel(get()) }
        factory<WebSocketViewModel> { WebSocketViewModel(get()) }
        factory<MonsterFeedViewModel> { MonsterFeedViewModel(get()) }
        factory<GamesViewModel2> { GamesViewModel2(get()) }
        factory<MonsterEvolutionPresenter> { MonsterEvolutionPresenter(get()) }
        factory<TrackingViewModel> { TrackingViewModel(get()) }
        factory<UserRefreshViewModel> { UserRefreshViewModel(get()) }
        factory<SessionViewModel> { SessionViewModel(get()) }
        factory<UsersViewModel> { UsersViewModel(get()) }
        factory<UserViewModel3> { UserViewModel3(get()) }
        factory<WalletViewModel> { WalletViewModel(get()) }
        factory<WalletPaymentViewModel> { WalletPaymentViewModel(get()) }
        factory<WalletTransferViewModel> { WalletTransferViewModel(get()) }
        factory<WalletViewModel2> { WalletViewModel2(get()) }
        factory<WalletViewModel3> { WalletViewModel3(get()) }
        factory<SessionViewModel2> { SessionViewModel2(get()) }
        factory<SeasonViewModel> { SeasonViewModel(get()) }
        factory<LuckyEventsViewModel> { LuckyEventsViewModel(get()) }
        factory<HomeViewModel2> { HomeViewModel2(get()) }
        factory<MultiAccountViewModel> { MultiAccountViewModel(get()) }
        // Declared with no dependencies and as a factory, so each lookup gets a fresh
        // NoDepsServiceD.
        factory<NoDepsServiceD> { NoDepsServiceD() }
        factory<CameraProviderViewModel> { CameraProviderViewModel(get()) }
        factory<LogEventViewModel> { LogEventViewModel(get()) }
        factory<LogEventViewModel2> { LogEventViewModel2(get()) }
        factory<TechnicalWinViewModel> { TechnicalWinViewModel(get()) }
        factory<TechnicalLossViewModel> { TechnicalLossViewModel(get()) }
        factory<MonsterViewModel2> { MonsterViewModel2(get()) }
        factory<MonsterViewModel> { MonsterViewModel(get()) }
        factory<MonsterRenameViewModel> { MonsterRenameViewModel(get()) }
        factory<ProviderHolder> { ProviderHolder(get()) }
        factory<SignUpViewModel> { SignUpViewModel(get()) }
        factory<LoginViewModel> { LoginViewModel(get()) }
        factory<BoostLuckViewModel> { BoostLuckViewModel(get()) }
        factory<MiningViewModel> { MiningViewModel(get()) }
        factory<GamesViewModel> { GamesViewModel(get()) }
        factory<EmailCheckViewModel> { EmailCheckViewModel(get()) }
        factory<LogoutViewModel> { LogoutViewModel(get()) }
        factory<ReportedIssuesViewModel> { ReportedIssuesViewModel(get()) }
        factory<NicknameViewModel> { NicknameViewModel(get()) }
        // Parameterized definitions take their values from parametersOf in exactly this order,
        // e.g. parametersOf(orgId, tenantId, token, principalId). Fewer values than listed, or a
        // value of the wrong type in a slot, fails when the definition runs. organizationId and
        // principalId are nullable; tenantId and token are not.
        factory<AvatarListViewModel> { (organizationId: Long?,tenantId: String,token: String,principalId: Long?,) -> AvatarListViewModel(organizationId,tenantId,token,principalId,) }
        factory<BattleResultViewModel> { (organizationId: Long?,tenantId: String,token: String,principalId: Long?,gameSessionId: String,) -> BattleResultViewModel(organizationId,tenantId,token,principalId,gameSessionId,) }
        factory<UserViewModel> { (organizationId: Long?,tenantId: String,token: String,principalId: Long?,) -> UserViewModel(organizationId,tenantId,token,principalId,) }
        // Six parameters exceed the holder's destructuring components, so they are read by index.
        factory<TournamentViewModel> { params -> TournamentViewModel(params[0],params[1],params[2],params[3],params[4],params[5],) }
        factory<TournamentRankingViewModel> { (organizationId: Long?,tenantId: String,token: String,principalId: Long?,eventId: Long,) -> TournamentRankingViewModel(organizationId,tenantId,token,principalId,eventId,) }
        factory<LeaderboardViewModel> { (organizationId: Long?,tenantId: String,token: String,principalId: Long?,eventId: Long,) -> LeaderboardViewModel(organizationId,tenantId,token,principalId,eventId,) }
        factory<PartnerCollectionsViewModel> { PartnerCollectionsViewModel(get()) }
        factory<MiningSlotViewModel> { MiningSlotViewModel(get()) }
        factory<TopEarnersViewModel> { TopEarnersViewModel(get()) }
        factory<PrizePoolViewModel> { PrizePoolViewModel(get()) }
        factory<WalletViewModel4> { (organizationId: Long?,tenantId: String,token: String,principalId: Long?,) -> WalletViewModel4(organizationId,tenantId,token,principalId,) }
        factory<NftCollectionViewModel> { (organizationId: Long?,tenantId: String,token: String,principalId: Long?,) -> NftCollectionViewModel(organizationId,tenantId,token,principalId,) }
        // Same six-value indexed read as TournamentViewModel. The indexed form declares no types,
        // so each slot takes its type from the constructor and a misplaced value fails only at the
        // cast.
        factory<NftDetailViewModel> { params -> NftDetailViewModel(params[0],params[1],params[2],params[3],params[4],params[5],) }
        // Only two values, token first. The leading organizationId and tenantId used elsewhere are
        // not accepted here.
        factory<PartnerHomeViewModel> { (token: String,principalId: Long?,) -> PartnerHomeViewModel(token,principalId,) }
        factory<TournamentDetailPresenter> { TournamentDetailPresenter(get()) }
        factory<BattleSearchPresenter> { BattleSearchPresenter(get()) }
        factory<TournamentPresenter> { TournamentPresenter(get()) }
        factory<ProfileViewModel> { ProfileViewModel(get()) }
        factory<GameSkillViewModel> { GameSkillViewModel(get()) }
        // Order here is tenantId, token, deviceId, with no organizationId or principalId.
        factory<UserViewModel2> { (tenantId: String,token: String,deviceId: Long?,) -> UserViewModel2(tenantId,token,deviceId,) }
        // These three take a StateFlow of the active organization instead of a fixed id, and put
        // principalId before tenantId: parametersOf(activeOrgFlow, principalId, tenantId, token).
        // Reusing the order of the organizationId-first definitions puts values in the wrong
        // slots.
        factory<UserViewModel4> { (activeOrg: StateFlow<Long?>,principalId: Long?,tenantId: String,token: String,) -> UserViewModel4(activeOrg,principalId,tenantId,token,) }
        factory<SettingsViewModel> { (activeOrg: StateFlow<Long?>,principalId: Long?,tenantId: String,token: String,) -> SettingsViewModel(activeOrg,principalId,tenantId,token,) }
        factory<TransactionsViewModel> { (activeOrg: StateFlow<Long?>,principalId: Long?,tenantId: String,token: String,) -> TransactionsViewModel(activeOrg,principalId,tenantId,token,) }
        // The service comes from the caller rather than get(), so the caller chooses which
        // NoDepsServiceD instance is used. A get() here would always build a new one.
        factory<MultiAccountResolvedViewModel> { (service: NoDepsServiceD,) -> MultiAccountResolvedViewModel(service,) }
    }

}
