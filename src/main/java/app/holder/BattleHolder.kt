package app.holder

import app.image.RemoteMapper
import com.google.gson.Gson
import com.syvaza.android.remote.model.battle.AnalyticsMetadata
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.game.GameInitData

/**
 * The battle a BattleSearchPresenter has joined: the battle itself, the analytics metadata sent
 * with battle.start (joinHash) and the init data the game page reads.
 */
class BattleHolder {

    var battle: Battle? = null
        private set
    var joinHash: String = ""
        private set
    private var section: String = ""

    // The screen the battle was started from; it becomes the metadata's section.
    fun bindScreen(screen: String) {
        section = screen
    }

    fun update(battle: Battle, position: Int, previousScreen: String, olderScreen: String, gBots: ArrayList<GBot>) {
        this.battle = battle
        joinHash = AnalyticsMetadata.createBattleMetadata(App.appContext, position, previousScreen, olderScreen, section).toJson()
    }

    val initData: String
        get() = battle?.let {
            Gson().toJson(GameInitData(it.gameMetadata.seed, "battle", it.game.config, it.game.playTime, it.game.metadata.pauseScorePenalization,
                it.game.metadata.gameAlreadyPlayed, RemoteMapper.toBattleMultiplayerSyvazaJS(it.multiplayer), null))
        } ?: ""
}
