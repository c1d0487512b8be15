/*
 * Holds a user repository and coroutine manager but adds nothing to BaseViewModel.
 */
package app.viewmodel

import app.repository.UserRepository
import app.coroutines.CoroutinesManager

class UnsupportedVersionViewModel(
	private val usersRepo: UserRepository,
	private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {
}
