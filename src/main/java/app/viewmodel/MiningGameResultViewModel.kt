package app.viewmodel

import app.image.AppPrefs
import app.repository.UserRepository

/**
 * View model of the mining game's result screen: the player shown beside the score, and the stored
 * best scores the score is compared with.
 */
class MiningGameResultViewModel(
    private val usersRepo: UserRepository,
    private val prefs: AppPrefs
) : BaseViewModel() {

    fun getUserRepository(): UserRepository = usersRepo

    fun getPreferences(): AppPrefs = prefs
}
