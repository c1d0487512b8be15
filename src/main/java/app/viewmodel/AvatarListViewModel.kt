/*
 * Builds the list of avatar rows for display. Each call appends a placeholder row and then one row
 * per avatar from AvatarUtils, and every row shares the caller's callback.
 */
package app.viewmodel

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.AvatarUtils
import avatar.AvatarItem
import app.list.viewtype.AvatarViewType
import app.repository.UserRepository

class AvatarListViewModel(private val usersRepo: UserRepository,
                          private val coroutinesManager: CoroutinesManager,
                          private val prefsProvider: AppPrefs) : BaseViewModel() {


    /**
     * Nothing here clears this list, so a second loadAvatars call appends the placeholder and all
     * avatars again after the first set.
     */
    val avatars = ArrayList<AvatarViewType>()

    fun loadAvatars(avatarCallback: AvatarViewType.AvatarCallback) {
        // The placeholder (id 0) always comes first, before the avatars from AvatarUtils.
        val placeHolder = AvatarItem(0, 0)

        avatars.add(AvatarViewType(placeHolder, avatarCallback))

        for (avatarItem in AvatarUtils.getAvatars()) {
            avatars.add(AvatarViewType(avatarItem, avatarCallback))
        }
    }
}
