package battle

/**
 * One opponent search of SearchingOpponentBattleView: whether a join may create a battle, the join
 * attempts left and the delay before a retry after no battle was found.
 */
class SearchingOpponentData(
    var joinable: Boolean = true,
    var attempts: Int = 3,
    var delaySeconds: Int = 3
)
