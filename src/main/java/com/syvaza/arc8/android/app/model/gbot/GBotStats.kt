/*
 * Holds twelve integer robot stats and makes them parcelable. GBotStatType is the key for looking
 * up a stat's value, string label or drawable. writeToParcel writes the fields in constructor
 * order, and GBotStatsCreator passes its reads positionally to the constructor. Reordering either
 * the parameters or the writes therefore silently swaps values.
 */
package com.syvaza.arc8.android.app.model.gbot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.syvaza.arc8.android.app.R

data class GBotStats(
        var energyCores: Int,
        var mop: Int,
        var cop: Int,
        var strength: Int,
        var speed: Int,
        var battery: Int,
        var hp: Int,
        var attack: Int,
        var defense: Int,
        var critical: Int,
        var luck: Int,
        var special: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GBotStats> = GBotStatsCreator()

        /**
         * Returns a fresh instance with every stat set to zero; the fields are var, so callers get
         * their own mutable copy.
         */
        fun empty(): GBotStats {
            return GBotStats(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        }

        /**
         * MOP, COP and UNKNOWN have no case of their own and fall through to the else value.
         */
        @StringRes
        fun getLabelRes(type: GBotStatType): Int {
            return when(type){
                GBotStatType.ENERGY_CORES -> R.string.gbot_stats_energy_cores
                GBotStatType.STRENGTH -> R.string.gbot_stats_strength
                GBotStatType.SPEED -> R.string.gbot_stats_speed
                GBotStatType.BATTERY -> R.string.gbot_stats_battery
                GBotStatType.HP -> R.string.gbot_stats_hp
                GBotStatType.ATTACK -> R.string.gbot_stats_attack
                GBotStatType.DEFENCE -> R.string.gbot_stats_defense
                GBotStatType.CRITICAL -> R.string.gbot_stats_critical
                GBotStatType.LUCK -> R.string.gbot_stats_luck
                GBotStatType.SPECIAL -> R.string.gbot_stats_special
                else -> 2132017676
            }
        }

        /**
         * ENERGY_CORES, MOP, COP, ATTACK and UNKNOWN fall through to the generic info icon in the
         * else branch.
         */
        @DrawableRes
        fun getIconRes(type: GBotStatType): Int {
            return when(type){
                GBotStatType.STRENGTH -> 2131231631
                GBotStatType.BATTERY -> R.drawable.img_gbot_battery
                GBotStatType.HP -> R.drawable.img_gbot_hp
                GBotStatType.CRITICAL -> R.drawable.img_gbot_critical
                GBotStatType.DEFENCE -> R.drawable.img_gbot_defence
                GBotStatType.LUCK -> R.drawable.img_gbot_luck
                GBotStatType.SPEED -> 2131231732
                GBotStatType.SPECIAL -> 2131231733
                else -> R.drawable.ic_gbot_info_black_48dp
            }
        }
    }

    /**
     * Has no else branch, so adding an enum constant fails compilation until it is handled here.
     * DEFENCE reads the defense field, and UNKNOWN has no backing field, so it yields 0. For
     * example, getProgress(HP) on stats with hp = 40 returns 40.
     */
    fun getProgress(type: GBotStatType): Int {
        return when(type){
            GBotStatType.ENERGY_CORES -> energyCores
            GBotStatType.MOP -> mop
            GBotStatType.COP -> cop
            GBotStatType.STRENGTH -> strength
            GBotStatType.SPEED -> speed
            GBotStatType.BATTERY -> battery
            GBotStatType.HP -> hp
            GBotStatType.ATTACK -> attack
            GBotStatType.DEFENCE -> defense
            GBotStatType.CRITICAL -> critical
            GBotStatType.LUCK -> luck
            GBotStatType.SPECIAL -> special
            GBotStatType.UNKNOWN -> 0
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(energyCores)
        dest.writeInt(mop)
        dest.writeInt(cop)
        dest.writeInt(strength)
        dest.writeInt(speed)
        dest.writeInt(battery)
        dest.writeInt(hp)
        dest.writeInt(attack)
        dest.writeInt(defense)
        dest.writeInt(critical)
        dest.writeInt(luck)
        dest.writeInt(special)
    }

    /**
     * The first twelve constants map one-to-one onto the data class fields, while UNKNOWN has no
     * backing field.
     */
    enum class GBotStatType {
        ENERGY_CORES, MOP, COP,
        STRENGTH, SPEED, BATTERY,
        HP, ATTACK, DEFENCE,
        CRITICAL, LUCK, SPECIAL,
        UNKNOWN
    }

    class GBotStatsCreator : Parcelable.Creator<GBotStats> {
        /**
         * Left-to-right argument evaluation makes the i-th read fill the i-th parameter. For
         * example, the second int written is mop, and the second read is passed as mop.
         */
        override fun createFromParcel(source: Parcel): GBotStats {
            return GBotStats(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt())
        }

        override fun newArray(size: Int): Array<GBotStats?> = arrayOfNulls(size)
    }
}
