package avatar

/**
 * A preset avatar: its drawable and its id (1-based; see AvatarUtils.getAvatars). Id 0 is the
 * "new avatar" tile that opens the photo picker.
 */
data class AvatarItem(private val imageRes: Int, val id: Int) {

    fun getImage(): Int = imageRes

    fun isNewAvatar(): Boolean = id == 0

    // the value handed back to the profile screen
    fun key(): Int = id

    /** Keys under which the avatar screen hands its choice back to the previous screen. */
    object Keys {
        fun avatar(): String = "avatar_id"

        fun pickedImage(): String = "picked_image"
    }
}
