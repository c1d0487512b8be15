package com.syvaza.arc8.android.app.model.user

/**
 * What the finish-profile screen still asks of a registered user: an avatar (none picked and no
 * photo) and a nickname.
 */
class ProfileSetup(private val user: User, private val avatarPicked: Boolean) {

    fun needsAvatar(): Boolean = !avatarPicked && user.photo.isNullOrEmpty()

    fun needsNickname(): Boolean = user.nickname.isEmpty()

    fun imageUrl(): String? = user.photo
}
