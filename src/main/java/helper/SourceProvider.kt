package helper

/**
 * The origin screen a tournament is opened with from its detail screen: the originScreen default
 * of TournamentFragmentArgs. The result screen picks its route from it (AppConfig names the others).
 */
object SourceProvider {
    fun defaultSource(): String = "screen_tournament_detail"
}
