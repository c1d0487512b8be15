package app.items

import com.syvaza.android.remote.model.game.RemoteGamePause
import com.syvaza.android.remote.model.game.RemoteGameScore

/**
 * Holds the score entries and pause entries sent with a battle or tournament score.
 */
class ScoreLog(val scoresArray: ArrayList<RemoteGameScore>, val pausesArray: ArrayList<RemoteGamePause>)
