/*
 * Builds a dialog fragment that fills two text views from remote config values and closes through
 * an icon. create() sets a flag on the new instance, and setWidgets reads it once, in
 * onViewCreated, to choose which string and config key fill the first text view. The panel and
 * backdrop take taps without acting.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.RemoteConfigHelper
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R

class LeagueStateFactory : AnimatedDialogFragment() {

    /**
     * Read only when setWidgets runs, so changing it after the view is created does not update the
     * text.
     */
    private var useRewardPercentage = false


    // Methods
    private fun setWidgets(){
        val topXPlayers = requireView().findViewById<TextView>(R.id.topXPlayers)
        val numberOfStreaks = requireView().findViewById<TextView>(R.id.numberOfStreaks)
        val dialogView = requireView().findViewById<FrameLayout>(R.id.dialogView)
        val dialogBackground = requireView().findViewById<FrameLayout>(R.id.dialogBackground)
        val closeBtn2 = requireView().findViewById<ImageView>(R.id.closeBtn2)

        // True uses the reward-percentage key with 25 passed as the default; false uses the
        // top-players key with 10. Either number becomes the format argument of the chosen string.
        val tops = if(useRewardPercentage)  {
            requireContext().getString(2132018309, RemoteConfigHelper.getRemoteConfigIntOrDefault("dapp_league_reward_percentage", 25))
        } else {
            requireContext().getString(2132018106, RemoteConfigHelper.getRemoteConfigIntOrDefault("app_arc8_league_top_players", 10))
        }
        topXPlayers.text = tops
        val numberOfStreaksString =
            requireContext().getString(2132018105, RemoteConfigHelper.getRemoteConfigIntOrDefault("number_of_best_streak", 3))
        numberOfStreaks.text = numberOfStreaksString

        dialogView.setOnClickListener { onDialogClicked(it) }
        dialogBackground.setOnClickListener { onBackgroundClicked(it) }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseIconClicked(it) }
    }


    // Life cycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }


    // AnimatedDialogFragment
    override fun getContentView(): View? = view?.findViewById<FrameLayout>(R.id.dialogView)

    override fun getLayoutResId(): Int {
        return 2131558535
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // On Widget Clicked
    private fun onDialogClicked(view: View){
        // Do nothing...
    }

    private fun onBackgroundClicked(view: View){
        // Do nothing...
    }

    private fun onCloseIconClicked(view: View){
        super.dismissWithAnimation()
    }

    companion object{
        fun create(useRewardPercentageInLeague: Boolean): LeagueStateFactory {
            val leagueFactory = LeagueStateFactory()
            // The flag goes on the field rather than into the fragment's arguments, so it must be
            // set here, before the fragment is shown.
            leagueFactory.useRewardPercentage = useRewardPercentageInLeague

            return leagueFactory
        }
    }
}
