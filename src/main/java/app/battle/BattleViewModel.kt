/*
 * Tracks one battle session's state: an attempt counter with running and paused flags, an ended
 * flag, room and session identifiers, and the monster used to build the game's init JSON. Both
 * pause and startAttempt increase attempts. Both clearRunning and finish reset the running and
 * paused flags, and finish also sets ended, which nothing here resets.
 */
package app.battle

import androidx.lifecycle.MutableLiveData
import app.image.RemoteMapper
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.game.GameInitData
import com.syvaza.arc8.android.app.model.monster.Monster
import com.google.gson.Gson

class BattleViewModel
{
    companion object
    {
        val maxAttempts = 3
    }

    var ended = false
        private set
    var roomKey: RoomKey? = null
    var sessionId: String? = null

    // The muted flag: true while the game's sound is off.
    val liveState = MutableLiveData<Boolean>()

    var attempts = 0
        private set
    private var running = false
    var paused = false
        private set

    lateinit var game: Game
    var label: String = ""

    var monster: Monster? = null

    // counts as a new attempt, then marks it as paused
    fun pause()
    {
        startAttempt()
        running = false
        paused = true
    }

    fun startAttempt()
    {
        attempts++
        running = true
    }

    fun clearRunning()
    {
        running = false
        paused = false
    }

    val readyLiveData = MutableLiveData<Boolean>()

    fun finish()
    {
        ended = true
        running = false
        paused = false
    }

    // empty when no monster has been set
    fun toInitJson(): String
    {
        val currentMonster = monster ?: return ""

        val gson = Gson()
        val jmonster = RemoteMapper.toMonsterSyvazaJS(currentMonster)
        val data = GameInitData(1, "battle", "", 1000*1000, 1000, true, null, jmonster)
        return gson.toJson(data)
    }

    init
    {
        // postValue queues false for the main thread, so readyLiveData observers get false once it
        // is dispatched instead of no value at the start.
        readyLiveData.postValue(false)
    }
}
