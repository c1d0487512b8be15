package actions

/** The tournament detail screen's join action. */
interface JoinActions {
    interface Listener {
        fun joinTournament()
    }
}
