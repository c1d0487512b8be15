/*
 * Drives BattleSearchPresenter and TournamentPresenter through a whole game against the GameServer
 * that ServerRule starts for each test. Each flow calls the page callbacks gameInit, gameReady,
 * gameStarted, score and gameOver in the order a game page sends them. Between calls, waitFor runs
 * the main looper until the presenter's state or result LiveData reaches the next step, because
 * the repositories answer on background threads. Another test has two presenters ask for one game
 * at once and checks that no failure is reported. The last three tests check the JSON shape of the
 * start requests and that a reset countdown's thread ends.
 */
package app.viewmodel

import com.syvaza.arc8.android.app.AppLaunch
import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.image.AppPrefs
import app.image.CountdownTimer
import app.image.LogEventProvider
import app.repository.BattlesRepository
import app.repository.GameCacheViewModel
import app.repository.TournamentRepository
import app.tournament.ui.TournamentViewType
import com.syvaza.android.remote.model.tournament.RemoteTournamentResult
import com.syvaza.android.remote.request.battle.StartBattleRequest
import com.syvaza.android.remote.request.tournament.StartTournamentRequest
import com.google.gson.Gson
import app.repository.UserRepository
import app.util.ScreenTracker
import app.viewmodel.GamePresenter.ScreenState
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.battle.BattleResult
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Playing a game as GameFragment / TournamentFragment and the game page drive their presenters: a 1v1 battle and a tournament entry, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamePlayTest {
    /**
     * Before each test the rule starts a GameServer and puts its URL in the API's server-URL
     * system property. After the test it closes AppLaunch's activities, stops Koin and shuts the
     * server down, which is why setUp can call startKoin again in every test.
     */
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        App.appContext = context
        AppLaunch.online()  // scores are only sent then
    }

    /**
     * The registry is moved straight to RESUMED, so LiveData observers registered with this owner
     * are active at once with no activity or fragment behind them. Nothing moves it down again, so
     * those observers stay active for the rest of the test.
     */
    private fun resumedOwner() = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * AppLaunch.waitFor with its defaults: a 30-second limit and a zero clock step, so each 20 ms
     * turn runs only what is already due on the main looper. Passing the limit fails the test with
     * "timed out".
     */
    private fun waitFor(what: () -> Boolean) = AppLaunch.waitFor(done = what)

    @Test
    fun searchJoinPlayAndSettleABattle() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        val coroutines = CoroutinesManager()
        val gamesRepo = get<GameCacheViewModel>(GameCacheViewModel::class.java)
        val games = GamesViewModel(coroutines, gamesRepo, users, LogEventProvider(context))
        // games.games is read only after loading reports false, because games.first() throws on an
        // empty list.
        games.refreshGames()
        waitFor { games.loadingLiveData.value == false }

        val presenter = BattleSearchPresenter(gamesRepo, get(BattlesRepository::class.java), users, coroutines,
            AppPrefs(context), ScreenTracker(), LogEventProvider(context))
        val webView = UsedWebView(context, null)
        presenter.gameGateway = webView.gameGateway
        val owner = resumedOwner()
        presenter.startSearch(SelectedGameContext(games.games.first(), 3, 3), owner)
        webView.setData(presenter, presenter.battleHolder, null, presenter.session, presenter.state, owner)
        // the game's zip is downloaded from the stand-in, then loaded into the web view
        waitFor { presenter.state.value == ScreenState.LOADING_GAME_TO_WEB_VIEW }

        // what the game page reports through GameCallback
        presenter.gameInit(1)
        // After the page's init a battle moves to SEARCHING_OPPONENT, while the tournament flow
        // below goes to INIT_GAME; only the battle waits for join and an opponent.
        waitFor { presenter.state.value == ScreenState.SEARCHING_OPPONENT }
        presenter.join(true)
        waitFor { presenter.battleHolder.battle?.players?.opponent != null }
        presenter.gameReady()
        waitFor { presenter.state.value == ScreenState.BEFORE_GAME }
        presenter.gameStarted()
        presenter.score(900_000, 30_000L, "checksum")
        // Runs the main looper dry so the score is handled before gameOver is sent, the order
        // AppLaunch.playGame also keeps: a page's game over comes after its score has been taken
        // in.
        shadowOf(Looper.getMainLooper()).idle()
        presenter.gameOver("replay", null)
        waitFor { presenter.battleResultData.value != null }

        val result = presenter.battleResultData.value!!.battleResult
        assertEquals(900_000, result.me.score)
        assertEquals(BattleResult.BattleResultStatus.WIN, result.getStatus())
    }

    @Test
    fun twoScreensAskingForOneGameAtOnceBothLoadIt() {
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        val coroutines = CoroutinesManager()
        val gamesRepo = get<GameCacheViewModel>(GameCacheViewModel::class.java)
        val games = GamesViewModel(coroutines, gamesRepo, users, LogEventProvider(App.appContext))
        games.refreshGames()
        waitFor { games.loadingLiveData.value == false }

        // as the monster tab does on its first start: the game is asked for twice before its download ends
        val presenters = List(2) { BattleSearchPresenter(gamesRepo, get(BattlesRepository::class.java), users, coroutines,
            AppPrefs(App.appContext), ScreenTracker(), LogEventProvider(App.appContext)) }
        // Records every value gamesRepo.failure emits. observeForever needs no lifecycle, so
        // nothing is missed while no screen is bound, and the check below counts only true values.
        val failures = ArrayList<Boolean>().also { list -> gamesRepo.failure.observeForever { list.add(it) } }
        val owner = resumedOwner()
        presenters.forEach { it.startSearch(SelectedGameContext(games.games.first(), 3, 3), owner) }
        waitFor { presenters.all { it.state.value == ScreenState.LOADING_GAME_TO_WEB_VIEW } }
        // The sleep and the idle that follows give a duplicate download time to end and post a
        // failure before the list is checked.
        Thread.sleep(500)  // time for a second download, were there one
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Boolean>(), failures.filter { it })
    }

    @Test
    fun joinATournamentPlayAndSaveTheScore() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        val coroutines = CoroutinesManager()
        val tournamentsRepo = get<TournamentRepository>(TournamentRepository::class.java)
        val list = TournamentsViewModel(users, tournamentsRepo, coroutines)
        list.refresh()
        waitFor { list.tournaments.value?.isNotEmpty() == true }
        val tournament = (list.tournaments.value!!.first() as TournamentViewType).data()

        val presenter = TournamentPresenter(get(GameCacheViewModel::class.java), tournamentsRepo, users, coroutines,
            AppPrefs(context), ScreenTracker())
        val webView = UsedWebView(context, null)
        presenter.gameGateway = webView.gameGateway
        val owner = resumedOwner()
        presenter.bindTournament(tournament, owner)
        webView.setData(presenter, null, tournament, presenter.session, presenter.state, owner)
        waitFor { presenter.state.value == ScreenState.LOADING_GAME_TO_WEB_VIEW }

        presenter.gameInit(1)
        // A tournament entry goes from init straight to INIT_GAME, with no opponent search in
        // between.
        waitFor { presenter.state.value == ScreenState.INIT_GAME }
        presenter.gameReady()
        waitFor { presenter.state.value == ScreenState.BEFORE_GAME }
        presenter.gameStarted()
        presenter.score(4_200, 30_000L, "checksum")
        shadowOf(Looper.getMainLooper()).idle()
        presenter.gameOver("replay", null)
        waitFor { presenter.resultLiveData.value != null }

        assertEquals(4_200, (presenter.resultLiveData.value as RemoteTournamentResult).me.score)
    }

    @Test
    fun startingABattleSendsItsMetadata() {
        // Gson turns the request into a tree and its "params" object is read. The metadata was
        // given as JSON text and must stay a JSON string: asString throws on a nested object, and
        // a missing field gives null, which fails the equality.
        val params = Gson().toJsonTree(StartBattleRequest(7, "{\"screen\":\"home\"}")).asJsonObject.getAsJsonObject("params")
        assertEquals("{\"screen\":\"home\"}", params.get("metadata")?.asString)
    }

    @Test
    fun startingATournamentSendsItsMetadata() {
        val params = Gson().toJsonTree(StartTournamentRequest(2, "{\"screen\":\"home\"}")).asJsonObject.getAsJsonObject("params")
        assertEquals("{\"screen\":\"home\"}", params.get("metadata")?.asString)
    }

    /** The game's countdown, once reset at game over, leaves no thread of its own behind. */
    @Test
    fun aCountdownResetAtGameOverLeavesNoThreadBehind() {
        // Atomic because the callback writes it on the timer's own thread while the test thread
        // reads it.
        val tickThread = AtomicReference<Thread>()
        val timer = CountdownTimer(10, -1, object : CountdownTimer.Callback {
            override fun onFinished() = tickThread.set(Thread.currentThread())
        })
        timer.resume()
        waitFor { tickThread.get() != null }  // the first tick comes 5 s after the start
        timer.reset()

        // Passes once the recorded tick thread has ended; if reset left it running, waitFor fails
        // with "timed out" after 30 seconds.
        waitFor { !tickThread.get().isAlive }
    }
}
