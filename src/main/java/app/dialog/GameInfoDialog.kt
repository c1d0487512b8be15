/*
 * Shows one game's details in a dialog: its image, its name and a pager of tutorial screenshots
 * with tab dots. The game is stored as a Parcelable in the fragment arguments by Factory.create
 * and read back in onCreateView, so it is set before onViewCreated wires the widgets and binds the
 * text. The pager's page-change listener keeps two positions and a moved flag in local variables
 * that it captures. These let the pager wrap from the last page to the first, and back, when it is
 * dragged past an end.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game
import com.google.android.material.tabs.TabLayout

import app.currency.adapter.TutorialPagerAdapter
import app.image.AvatarUtils

class GameInfoDialog : AnimatedDialogFragment() {
    /**
     * Assigned in onCreateView. It is lateinit, so reading it before then throws.
     */
    lateinit var game: Game

    companion object Factory {
        fun getGameKey() = "game"

        /**
         * Returns the same key as getGameKey, so create writes the argument entry that
         * onCreateView reads.
         */
        fun getArgumentKey(): String {
            return getGameKey()
        }

        fun create(model: Game): GameInfoDialog {
            val dialog = GameInfoDialog()
            val bundle = Bundle()
            bundle.putParcelable(getArgumentKey(), model)
            dialog.arguments = bundle
            return dialog
        }
    }

    // region layout

    override fun getLayoutResId(): Int = 2131558529

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Throws if the arguments are missing or hold no game under this key, so the dialog has to
        // be built through create. This runs before onViewCreated, which is what lets setWidgets
        // and bindGameInfo read game.
        game = requireArguments().getParcelable(getGameKey())!!

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
        bindGameInfo()
    }

    override fun getContentView(): View? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion

    // region setup

    private fun bindGameInfo() {
        AvatarUtils.loadRoundedImage(context, requireView().findViewById(R.id.gameImage), game.image, 8)
        requireView().findViewById<TextView>(R.id.gameName).text = game.name
    }

    private fun setWidgets() {
        // With autoRefresh set to true, the tab dots follow the pager's adapter, so the adapter
        // set two lines later still fills the dots.
        requireView().findViewById<TabLayout>(R.id.tabDots)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager), true)
        val adapter = TutorialPagerAdapter(requireContext(), game.tutorialScreenshots)
        requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter

        // An empty listener makes the background clickable, so taps on it are consumed and do
        // nothing. Only the back button dismisses here.
        requireView().findViewById<FrameLayout>(R.id.backgroundLayout).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // onPageScrolled reports the left page of the scroll. When a drag ends on the page it
        // started from at either end and the page never moved, that was a drag past the edge,
        // so the pager wraps. With 3 pages, dragging past page 2 ends with scroll 2 equal to
        // settled 2, which jumps to 0.
        // Swiping from 1 to 2 gives scroll 2 against settled 1, which only updates settled.
        var settledPosition = 0
        var scrollPosition = 0
        // Set once any scroll event in the current gesture has a nonzero offset, and reset at
        // every idle.
        var pageMoved = false
        requireView().findViewById<ViewPager>(R.id.pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // A wrap leaves settledPosition unchanged. Setting currentItem then fires
                        // scroll events that end on the new page, and because that page differs
                        // from settledPosition, the next idle only updates settled. After a wrap
                        // from 2 to 0, for example, scroll 0 meets settled 2, so settled becomes
                        // 0.
                        if (scrollPosition == settledPosition && !pageMoved) {
                            // on scroll done: wrap around from either end
                            val lastIndex = adapter.count - 1

                            requireView().findViewById<ViewPager>(R.id.pager)
                                .let {
                                    // With a single page lastIndex is 0, so this first check
                                    // matches and currentItem stays 0.
                                    if (scrollPosition == lastIndex) it.currentItem =
                                        0
                                    else if (scrollPosition == 0) it.currentItem =
                                        lastIndex
                                }
                        } else {
                            settledPosition = scrollPosition
                        }
                        pageMoved = false
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Overwritten on every scroll event, so at idle it holds the position of the
                    // last one.
                    scrollPosition = position
                    if (positionOffset != 0f) pageMoved = true
                }

                override fun onPageSelected(position: Int) {

                }
            })
    }
    // endregion
}
