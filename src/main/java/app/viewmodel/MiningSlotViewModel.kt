/*
 * Holds one MiningSlot for a screen; miningSlot is lateinit, so reading it before it is assigned
 * throws.
 */
package app.viewmodel

import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import com.syvaza.arc8.android.app.model.mining.MiningSlot

class MiningSlotViewModel(private val coroutinesManager: CoroutinesManager,
                          private val usersRepo: UserRepository) : BaseViewModel() {

    lateinit var miningSlot: MiningSlot

}
