/*
 * Shows the tutorial screen. After the base class's onCreateView returns the view, it puts a view
 * model scoped to this fragment into the data binding. It then passes that model to the base
 * class's initObserver.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ProgressBinding
import app.viewmodel.TutorialViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TutorialFragment : BaseDataBindingFragment<ProgressBinding>() {

    /**
     * The owner is the fragment itself, so the view model lives as long as this fragment rather
     * than its activity.
     */
    private val viewModel by viewModel<TutorialViewModel>(
        ownerProducer = { this },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun layoutId(): Int {
        return R.layout.fragment_tutorial
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // This runs only after the base call, which produced the view this method returns.
        vb.model = viewModel
        observeViewModel()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        initObserver(viewModel)
    }
}
