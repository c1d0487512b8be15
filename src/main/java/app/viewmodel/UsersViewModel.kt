package app.viewmodel

import app.coroutines.CoroutinesManager
import app.repository.UserRepository

/**
 * Adds no members of its own; all behavior comes from BaseViewModel.
 */
class UsersViewModel(
    private val usersRepository: UserRepository,
    private val coroutinesManager: CoroutinesManager,
) : BaseViewModel()
