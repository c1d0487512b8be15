/*
 * Registers the app's dependency graph with Koin in one module, appModule. The first four entries
 * are singletons shared across the app, and every other entry is a factory that gives a new
 * instance on each lookup. Most definitions pass the resolving scope and the caller's parameters
 * to a builder object from this same package, which returns the object. The last thirteen call
 * constructors directly and fill each argument with get(). Nothing here runs until the module is
 * loaded into a Koin application, and definitions resolve lazily, so their order inside the block
 * does not matter.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import app.util.ScreenTracker
import app.viewmodel.AvatarListViewModel
import app.viewmodel.BattleDetailViewModel
import app.viewmodel.BattleResultViewModel
import app.viewmodel.BattleSearchPresenter
import app.viewmodel.BoostLuckViewModel
import app.viewmodel.CameraProviderViewModel
import app.viewmodel.EmailCheckViewModel
import app.viewmodel.GameSkillViewModel
import app.viewmodel.GameDetailViewModel
import app.viewmodel.GamesViewModel
import app.viewmodel.Test2ViewModel
import app.viewmodel.GoodbyeViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.TutorialViewModel
import app.viewmodel.LeaderboardViewModel
import app.viewmodel.LeagueRankingViewModel
import app.viewmodel.LogEventViewModel
import app.viewmodel.OnboardingViewModel
import app.viewmodel.LogoutViewModel
import app.viewmodel.LoginViewModel
import app.viewmodel.LuckyEventsViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.MiningSlotViewModel
import app.viewmodel.MiningViewModel
import app.viewmodel.MonsterEvolutionPresenter
import app.viewmodel.MonsterFeedViewModel
import app.viewmodel.InventoryViewModel
import app.viewmodel.MonsterFoodStatsViewModel
import app.viewmodel.MonsterRenameViewModel
import app.viewmodel.MonsterViewModel
import app.viewmodel.NewMonsterViewModel
import app.viewmodel.MultiAccountResolvedViewModel
import app.viewmodel.MultiAccountViewModel
import app.viewmodel.NftCollectionViewModel
import app.viewmodel.NftDetailViewModel
import app.viewmodel.NicknameViewModel
import app.viewmodel.RussiaBlockViewModel
import app.viewmodel.PartnerCollectionsViewModel
import app.viewmodel.PartnerHomeViewModel
import app.viewmodel.PrizePoolViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ProviderHolder
import app.viewmodel.ReportedIssuesViewModel
import app.viewmodel.SeasonViewModel
import app.viewmodel.SessionViewModel
import app.viewmodel.UnsupportedVersionViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.ShopListViewModel
import app.viewmodel.SignUpViewModel
import app.viewmodel.TechnicalLossViewModel
import app.viewmodel.TechnicalWinViewModel
import app.viewmodel.TopEarnersViewModel
import app.viewmodel.TournamentDetailPresenter
import app.viewmodel.TournamentPresenter
import app.viewmodel.TournamentRankingViewModel
import app.viewmodel.TournamentViewModel
import app.viewmodel.TournamentsViewModel
import app.viewmodel.TournamentsTabViewModel
import app.viewmodel.TrackingViewModel
import app.viewmodel.TransactionsViewModel
import app.viewmodel.StartMiningViewModel
import app.viewmodel.MiningGameResultViewModel
import app.viewmodel.MiningGameViewModel
import app.viewmodel.MiningTeamViewModel
import app.viewmodel.MiningWalletViewModel
import app.viewmodel.ReferralViewModel
import app.viewmodel.GmeeMiningViewModel
import app.viewmodel.UserActivitiesViewModel
import app.viewmodel.UserRefreshViewModel
import app.viewmodel.UserViewModel
import app.viewmodel.PublicProfileViewModel
import app.viewmodel.UserViewModel3
import app.viewmodel.ResolveMultiAccountViewModel
import app.viewmodel.UsersViewModel
import app.viewmodel.WalletItemsViewModel
import app.viewmodel.WalletPaymentViewModel
import app.viewmodel.WalletTransferViewModel
import app.viewmodel.WalletViewModel
import app.viewmodel.SendNftViewModel
import app.viewmodel.TopUpViewModel
import app.viewmodel.ReceiveCryptoViewModel
import app.viewmodel.WebSocketViewModel
import app.viewmodel.WelcomeViewModel
import app.viewmodel.LevelByGameViewModel
import org.koin.dsl.module

/**
 * Koin definitions: four singletons, everything else is a factory. Each definition is built by
 * its factory object in this package, which resolves the constructor's dependencies from the scope.
 */
object ModuleDefinitions {

    /**
     * module { } only records definitions when this property is initialized; instances are built
     * later, on each get, inject or equivalent lookup against a scope that has this module loaded.
     */
    val appModule = module {
        // single keeps one instance for the whole Koin application, built on the first request.
        // The ParametersHolder it receives is the one from that first request, so parameters
        // passed on later lookups never reach AppPrefsFactory.
        single<AppPrefs> { AppPrefsFactory.instance(this, it) }
        // As a single, ScreenTracker keeps whatever state it holds for as long as the Koin
        // application runs. Every consumer that resolves it sees the same object.
        single<ScreenTracker> { ScreenTrackerFactory.create(this, it) }
        single<CoroutinesManager> { CoroutinesManagerFactory.create(this, it) }
        // This is the fourth and last singleton. Any factory below whose builder or constructor
        // resolves LogEventProvider receives this same shared instance.
        single<LogEventProvider> { LogEventProviderDefinition.create(this, it) }
        // From here on every definition is a factory: each lookup reruns the lambda, so two
        // screens asking for HomeViewModel get two separate objects.
        factory<HomeViewModel> { HomeViewModelFactory.create(this, it) }
        factory<LeagueRankingViewModel> { LeagueRankingViewModelDefinition.create(this, it) }
        factory<MainViewModel> { MainViewModelFactory.create(this, it) }
        factory<UserActivitiesViewModel> { UserActivitiesViewModelFactory.create(this, it) }
        factory<TournamentsTabViewModel> { TournamentsTabViewModelFactory.create(this, it) }
        // The declared type, not the builder's name, decides the lookup key. This entry answers
        // requests for InventoryViewModel.
        factory<InventoryViewModel> { ProfileViewModelFactory.create(this, it) }
        factory<MonsterFoodStatsViewModel> { MonsterFoodStatsViewModelFactory.create(this, it) }
        factory<WalletItemsViewModel> { WalletItemsViewModelFactory.create(this, it) }
        factory<WebSocketViewModel> { WebSocketViewModelFactory.create(this, it) }
        factory<MonsterFeedViewModel> { MonsterFeedViewModelFactory.create(this, it) }
        factory<Test2ViewModel> { Test2ViewModelFactory.create(this, it) }
        // Builders are called as either instance or create. Both receive the Scope as this and the
        // lookup's ParametersHolder as it, and the compiler requires the result to be assignable
        // to the declared type.
        factory<MonsterEvolutionPresenter> { MonsterEvolutionPresenterFactory.instance(this, it) }
        factory<TrackingViewModel> { TrackingViewModelFactory.instance(this, it) }
        factory<UserRefreshViewModel> { UserRefreshViewModelFactory.instance(this, it) }
        factory<SessionViewModel> { SessionViewModelFactory.instance(this, it) }
        factory<UsersViewModel> { UsersViewModelFactory.instance(this, it) }
        factory<UserViewModel3> { UserViewModel3Factory.instance(this, it) }
        factory<WalletViewModel> { WalletViewModelDefinition.create(this, it) }
        factory<WalletPaymentViewModel> { WalletPaymentViewModelDefinition.create(this, it) }
        factory<WalletTransferViewModel> { WalletTransferViewModelDefinition.create(this, it) }
        factory<SendNftViewModel> { SendNftViewModelDefinition.create(this, it) }
        factory<TopUpViewModel> { TopUpViewModelDefinition.create(this, it) }
        factory<UnsupportedVersionViewModel> { UnsupportedVersionViewModelDefinition.create(this, it) }
        factory<SeasonViewModel> { SeasonViewModelFactory.create(this, it) }
        factory<LuckyEventsViewModel> { LuckyEventsViewModelFactory.create(this, it) }
        factory<TutorialViewModel> { TutorialViewModelFactory.create(this, it) }
        factory<MultiAccountViewModel> { MultiAccountViewModelFactory.create(this, it) }
        // Declared with no dependencies and as a factory, so each lookup gets a fresh
        // RussiaBlockViewModel.
        factory<RussiaBlockViewModel> { RussiaBlockViewModelFactory.create(this, it) }
        factory<CameraProviderViewModel> { CameraProviderViewModelFactory.create(this, it) }
        factory<LogEventViewModel> { LogEventViewModelFactory.create(this, it) }
        factory<OnboardingViewModel> { OnboardingViewModelFactory.create(this, it) }
        factory<TechnicalWinViewModel> { TechnicalWinViewModelFactory.create(this, it) }
        factory<TechnicalLossViewModel> { TechnicalLossViewModelFactory.create(this, it) }
        factory<NewMonsterViewModel> { NewMonsterViewModelFactory.create(this, it) }
        factory<MonsterViewModel> { MonsterViewModelFactory.instance(this, it) }
        factory<MonsterRenameViewModel> { MonsterRenameViewModelFactory.instance(this, it) }
        factory<ProviderHolder> { ProviderHolderFactory.instance(this, it) }
        factory<SignUpViewModel> { SignUpViewModelFactory.instance(this, it) }
        factory<LoginViewModel> { LoginViewModelFactory.instance(this, it) }
        factory<BoostLuckViewModel> { BoostLuckViewModelFactory.instance(this, it) }
        factory<MiningViewModel> { MiningViewModelDefinition.create(this, it) }
        factory<GamesViewModel> { GamesViewModelDefinition.create(this, it) }
        factory<EmailCheckViewModel> { EmailCheckViewModelDefinition.create(this, it) }
        factory<LogoutViewModel> { LogoutViewModelDefinition.create(this, it) }
        factory<ReportedIssuesViewModel> { ReportedIssuesViewModelDefinition.create(this, it) }
        factory<NicknameViewModel> { NicknameViewModelDefinition.create(this, it) }
        factory<AvatarListViewModel> { AvatarListViewModelFactory.create(this, it) }
        factory<BattleResultViewModel> { BattleResultViewModelFactory.create(this, it) }
        factory<UserViewModel> { UserViewModelFactory.create(this, it) }
        factory<TournamentViewModel> { TournamentViewModelFactory.create(this, it) }
        factory<TournamentRankingViewModel> { TournamentRankingViewModelFactory.create(this, it) }
        factory<LeaderboardViewModel> { LeaderboardViewModelFactory.create(this, it) }
        // The key is PartnerCollectionsViewModel, whatever object LoginViewModelFactory.create
        // returns for it. LoginViewModelFactory also serves the LoginViewModel entry above,
        // through instance.
        factory<PartnerCollectionsViewModel> { LoginViewModelFactory.create(this, it) }
        factory<MiningSlotViewModel> { MiningSlotViewModelFactory.create(this, it) }
        factory<TopEarnersViewModel> { TopEarnersViewModelFactory.create(this, it) }
        factory<PrizePoolViewModel> { PrizePoolViewModelFactory.create(this, it) }
        factory<ReceiveCryptoViewModel> { ReceiveCryptoViewModelFactory.create(this, it) }
        factory<NftCollectionViewModel> { NftCollectionViewModelFactory.create(this, it) }
        factory<NftDetailViewModel> { NftDetailViewModelDefinition.create(this, it) }
        factory<PartnerHomeViewModel> { PartnerHomeViewModelFactory.instance(this, it) }
        factory<TournamentDetailPresenter> { TournamentDetailPresenterFactory.instance(this, it) }
        factory<BattleSearchPresenter> { BattleSearchPresenterFactory.instance(this, it) }
        factory<TournamentPresenter> { TournamentPresenterFactory.instance(this, it) }
        // ProfileViewModelFactory is used twice. Here it is called through instance for
        // ProfileViewModel, and above through create for InventoryViewModel.
        factory<ProfileViewModel> { ProfileViewModelFactory.instance(this, it) }
        factory<GameSkillViewModel> { GameSkillViewModelFactory.instance(this, it) }
        factory<ShopListViewModel> { ShopListViewModelFactory.create(this, it) }
        factory<PublicProfileViewModel> { PublicProfileViewModelDefinition.create(this, it) }
        factory<ResolveMultiAccountViewModel> { ResolveMultiAccountViewModelDefinition.create(this, it) }
        factory<SettingsViewModel> { SettingsViewModelDefinition.create(this, it) }
        factory<TransactionsViewModel> { TransactionsViewModelDefinition.create(this, it) }
        factory<MultiAccountResolvedViewModel> { MultiAccountResolvedViewModelDefinition.create(this, it) }
        // The view models of screens that no factory object builds.
        factory { WelcomeViewModel() }
        factory { GoodbyeViewModel() }
        // Each get() resolves one constructor argument from the scope by that parameter's declared
        // type. If a type has no definition in a loaded module, the lookup throws when
        // TournamentsViewModel is requested, not when the module loads. Lookup parameters are not
        // forwarded to these constructors.
        factory { TournamentsViewModel(get(), get(), get()) }
        factory { BattleDetailViewModel(get(), get(), get()) }
        factory { GameDetailViewModel(get(), get(), get()) }
        // Because get() picks by type, reordering two parameters of different types in the
        // StartMiningViewModel constructor needs no change here. Adding or removing a parameter
        // does require adding or removing a get().
        factory { StartMiningViewModel(get(), get()) }
        factory { MiningGameResultViewModel(get(), get()) }
        factory { MiningGameViewModel(get(), get(), get()) }
        factory { MiningTeamViewModel(get(), get(), get()) }
        factory { MiningWalletViewModel(get(), get(), get()) }
        factory { ReferralViewModel(get(), get()) }
        // This is the widest direct constructor in the module, with five get() calls that each
        // need a matching definition. Two parameters of the same type would both be filled from
        // the same definition: the same instance for a single, fresh ones for a factory.
        factory { GmeeMiningViewModel(get(), get(), get(), get(), get()) }
        // A new direct entry follows the same rule as those above: one get() per constructor
        // parameter, and every parameter type must be defined in a loaded module.
        factory { LevelByGameViewModel(get(), get(), get()) }
    }

}
