/*
 * Holds the user repository and preferences, with no behaviour of its own.
 */
package app.viewmodel

import app.image.AppPrefs
import app.repository.UserRepository

class UserViewModel(
    val usersRepo: UserRepository,
    private var prefsProvider: AppPrefs
) : BaseViewModel() {
}
