/*
 * Describes one avatar as a list row. The layout depends on whether the item is a new avatar, and
 * the image is loaded only for the regular layout. A tap is forwarded to the optional callback
 * together with the avatar that was bound.
 */
package app.list.viewtype

import android.view.View
import app.image.AvatarUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.item_avatar.view.*
import avatar.AvatarItem

class AvatarViewType(
    private val avatar: AvatarItem,
    private var callback: AvatarCallback?) : ViewType {

    /**
     * isNewAvatar() picks between two layouts. bind checks the same flag, so both must agree on
     * which layout is showing.
     */
    override fun getLayoutId() = if (avatar.isNewAvatar()) R.layout.item_avatar_new else R.layout.item_avatar

    override fun data() = avatar

    /**
     * Equality includes the callback. Two rows with equal avatars but different callback instances
     * count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarViewType) return false
        if (avatar != other.avatar) return false
        if (callback != other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvatarViewType(avatar=$avatar, callback=$callback)"
    }

    override fun bind(root: View) {
        // The new-avatar layout gets no image from bind; it is shown as inflated.
        if (!avatar.isNewAvatar()) {
            AvatarUtils.loadResourceImage(root.context, root.avatar, avatar.getImage())
        }

        // The listener is replaced on every bind. With a null callback a tap does nothing.
        root.setOnClickListener { callback?.onAvatarClick(avatar) }
    }

    interface AvatarCallback {
        fun onAvatarClick(avatar: AvatarItem)
    }
}
