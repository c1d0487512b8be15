package app.ui.collectibles

import com.syvaza.arc8.android.app.model.gbot.GBot

object GBotsItem {
    /** Told when a gBot of the collectibles row is tapped. */
    interface GBotCallback {
        fun openGBot(gBot: GBot)
    }
}
