/*
 * Lets the user rename a monster that arrives through the navigation arguments. onCreateView binds
 * the view model, hands it the monster, sets up the name input and save button, starts observing,
 * and then fills in the current name and image. Save sends the typed text to renameMonster. When
 * uiState reports OK the fragment navigates back, and any other code logs the invalid-name
 * message.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.view.EditTextView
import app.databinding.ChangeMonsterNameBinding
import app.nav.util.logFragmentMessage
import app.image.AvatarUtils
import app.navigation.MonsterDetailArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.UiState
import app.viewmodel.MonsterRenameViewModel

class ChangeMonsterNameFragment
    : BaseDataBindingFragment<ChangeMonsterNameBinding>() {

    private val viewModel: MonsterRenameViewModel by viewModel()

    private val args: MonsterDetailArgs by navArgs()

    override fun layoutId() = R.layout.fragment_change_monster_name

    private fun updateMonsterView() {
        // A missing monster or a missing name leaves the input empty instead of showing "null".
        vb.nameInput.text = viewModel.monster?.name ?: ""
        AvatarUtils.loadAnyImage(requireContext(), vb.monsterImage, viewModel.monster?.imageUrl)
    }

    private fun onSaveClicked(view: View) {
        // Only the request is sent here, and the outcome arrives later through the uiState
        // observer.
        viewModel.renameMonster(vb.nameInput.text)
    }

    private fun setWidgets() {
        vb.nameInput.setupInput(R.string.global_input_hint_monster_name, R.string.global_error_monster_invalid_name, EditTextView.InputMode.NICKNAME, 6)
        vb.saveButton.setOnClickListener(this::onSaveClicked)
    }

    fun observeState() {
        initObserver(viewModel)
        // The observer is bound to viewLifecycleOwner, so this must run after the view exists, and
        // it stops delivering once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { renameResult ->
            when (renameResult.code) {
                UiState.ResultStatus.ResultCode.OK -> {
                    // A successful rename closes the screen through the activity's back handling,
                    // and nothing happens if the fragment is already detached.
                    activity?.onBackPressed()
                }
                else -> {
                    logFragmentMessage(getString(R.string.global_error_monster_invalid_name))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this

        // This must come before updateMonsterView, which reads the monster from the view model and
        // not from args.
        viewModel.monster = args.monster

        setWidgets()
        observeState()
        updateMonsterView()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
