/*
 * A BaseViewModel subclass that only keeps a UserRepository and a CoroutinesManager, adding no
 * behaviour.
 */
package app.viewmodel

import app.coroutines.CoroutinesManager
import app.repository.UserRepository

class UserViewModel3(
    private val usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager,
) : BaseViewModel()
