package actions

/** The tournament detail screen's unlock action: opens what unlocks a locked tournament. */
interface CollectionActions {
    interface Listener {
        fun openCollection()
    }
}
