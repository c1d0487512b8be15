/*
 * Binds one monster-part slot for a given PartType, showing either a MonsterPart or an empty
 * placeholder when the part is null. With a part, it shows the part image, the rarity icon,
 * coloured rarity text and the name at full opacity. Without one, it shows the type's default
 * image, hides the rarity views, and dims the image and the name. The type label is set in both
 * cases. Equality and hash cover the part and the type.
 */
package app.mining.ui

import adapter.ViewType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.MonsterPart

class MonsterPartViewType(
    private val monsterPart: MonsterPart?,
    private var type: MonsterPart.PartType
) : ViewType {
    override fun getLayoutId(): Int = 2131558722

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonsterPartViewType) return false

        if (monsterPart != other.monsterPart) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null part hashes to 0, so two empty slots of the same type are equal and hash alike.
        var result = monsterPart.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun bind(root: View) {

        AvatarUtils.loadAnyImage(root.context, root.findViewById(R.id.partImage), monsterPart?.getImage(type) ?: MonsterPart.getDefaultImageRes(type))

        if (monsterPart != null) {
            root.findViewById<ImageView>(R.id.rarityIcon).visibility = View.VISIBLE
            root.findViewById<ImageView>(R.id.rarityIcon).setImageResource(monsterPart.getRarityIconWithShadow())
            root.findViewById<TextView>(R.id.rarityText).text = monsterPart.getRarityText()
            root.findViewById<TextView>(R.id.rarityText).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.rarityText)
                .setTextColor(ContextCompat.getColor(root.context, monsterPart.getRarityColor()))
            root.findViewById<TextView>(R.id.name).text = monsterPart.name
            root.findViewById<ImageView>(R.id.partImage).alpha = 1.0f
            root.findViewById<TextView>(R.id.name).alpha = 1.0f
        } else {
            root.findViewById<ImageView>(R.id.rarityIcon).visibility = View.GONE
            root.findViewById<TextView>(R.id.rarityText).visibility = View.GONE
            // The placeholder name is built by getString, with the type's index as its format
            // argument.
            root.findViewById<TextView>(R.id.name).text =
                root.context.getString(2132018131, MonsterPart.getTypeIndex(type))
            // Both branches set alpha and visibility explicitly, so the result never depends on
            // the view's earlier state.
            root.findViewById<ImageView>(R.id.partImage).alpha = 0.24f
            root.findViewById<TextView>(R.id.name).alpha = 0.24f
        }
        root.findViewById<TextView>(R.id.type).text =
            root.context.getString(MonsterPart.getTypeNameRes(type))
    }

    override fun data(): Boolean = true

    override fun toString(): String {
        return "MonsterPartViewType(monsterPart=$monsterPart, type=$type)"
    }
}
