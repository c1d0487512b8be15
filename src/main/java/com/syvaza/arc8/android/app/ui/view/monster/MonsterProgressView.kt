/*
 * Shows a monster's feeding progress toward its next stage, or a max-level badge when
 * feedingsToNextStage is null. updateProgress chooses one of three layouts. The evolved path fills
 * the bar to 100% and leaves visibility as the previous call set it. The normal path shows level,
 * counts and percentage. The max-level path shows level and rarity with gradient text. On the two
 * non-evolved paths, a monster outside the actual season has its progress row hidden afterwards.
 */
package com.syvaza.arc8.android.app.ui.view.monster

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster

class MonsterProgressView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * inflate with this as root attaches the layout here and returns this view.
     */
    var root = inflate(context, R.layout.view_monster_progress, this)

    @SuppressLint("SetTextI18n")
    fun updateProgress(monster: Monster, evolved: Boolean) {
        if (evolved) {
            // On API level 24 (N) and above, the bar animates to its new value; older versions set
            // it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                findViewById<ProgressBar>(R.id.progressBar).setProgress(100, true)
            } else {
                findViewById<ProgressBar>(R.id.progressBar).progress = 100
            }

            if (monster.feedingsToNextStage != null) {
                // Both sides of the text use the feedings needed for the stage, so it reads as
                // complete, for example "20/20".
                findViewById<TextView>(R.id.food).text =
                    (monster.feedingsToNextStage!! - monster.feedingFromCurrentStage).toString() +
                    "/" +
                    (monster.feedingsToNextStage!! - monster.feedingFromCurrentStage).toString()
            }
            // The early return skips the season check at the end of this method.
            return
        } else {
            if (monster.feedingsToNextStage != null) {
                findViewById<TextView>(R.id.monsterLvl).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.maxLevelLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.progressLayout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.monsterLvl).text = context.getString(R.string.monster_lvl, monster.level)
                findViewById<TextView>(R.id.level).text = (monster.level + 1).toString()
                // Counts are relative to the current stage. For example, 15 feedings in total,
                // with the stage starting at 10 and the next at 30, gives "5/20".
                findViewById<TextView>(R.id.food).text = (monster.numberOfFeedings - monster.feedingFromCurrentStage).toString() +
                        "/" +
                        (monster.feedingsToNextStage!! - monster.feedingFromCurrentStage).toString()
                // With the same numbers, 5 / 20.0 × 100 gives 25. Double division avoids the
                // integer truncation that would give 0.
                val progress = ((monster.numberOfFeedings - monster.feedingFromCurrentStage)
                        / (monster.feedingsToNextStage!! - monster.feedingFromCurrentStage).toDouble() * 100).toInt()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<ProgressBar>(R.id.progressBar).setProgress(progress, true)
                } else {
                    findViewById<ProgressBar>(R.id.progressBar).progress = progress
                }
            } else {
                findViewById<TextView>(R.id.monsterLvl).visibility = View.GONE
                findViewById<LinearLayout>(R.id.maxLevelLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.progressLayout).visibility = View.GONE
                findViewById<TextView>(R.id.maxLevel).text = monster.level.toString()
                // TextUtils.isEmpty treats both null and "" as empty, so only a monster with a
                // token id gets the "NFT" label.
                findViewById<TextView>(R.id.maxLevelRarityText).text = if (TextUtils.isEmpty(monster.nftTokenId)) {
                    monster.rarityTextual + " " + context.getString(R.string.rarity)
                } else {
                    "NFT " + context.getString(R.string.rarity)
                }

                AppUtils.setLinearGradientText(
                    findViewById(R.id.maxLevelText),
                    R.color.level_green_text,
                    R.color.level__green_shadow, context
                )
                AppUtils.setLinearGradientText(
                    findViewById(R.id.maxLevelRarityText),
                    R.color.level_green_text,
                    R.color.level__green_shadow, context
                )
            }
        }
        // This runs after the non-evolved branches and overrides the visibility they set for the
        // progress row.
        if (!monster.isFromActualSeason(context)) {
            findViewById<LinearLayout>(R.id.progressLayout).visibility = View.GONE
        }
    }
}
