/*
 * Shows a grid of avatars and returns the user's choice to the previous back stack entry through
 * its SavedStateHandle. Choosing an existing avatar stores its key under the avatar key and clears
 * pickedImage. Choosing the new-avatar item opens an image picker, and a usable result is stored
 * as a PickedImage under pickedImage while avatar is cleared. Each path writes both keys before
 * popping, so the earlier screen sees only the latest kind of choice. Picker results arrive either
 * as a URI through onImagePicked or as an intent through onActivityResult.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.syvaza.android.remote.model.user.PickedImage
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.currency.adapter.BindingListAdapter
import app.databinding.AvatarChooserLayoutBinding
import app.nav.util.lazyNone
import app.image.AvatarPickListener
import app.image.AvatarUtils
import avatar.AvatarItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.AvatarListViewModel
import app.list.viewtype.AvatarViewType

class ChooseAvatarFragment
    : BaseDataBindingFragment<AvatarChooserLayoutBinding>(), AvatarViewType.AvatarCallback, AvatarPickListener {

    private val viewModel: AvatarListViewModel by viewModel()

    private val adapter by lazyNone { BindingListAdapter() }

    override fun layoutId() = R.layout.fragment_choose_avatar

    private fun setupRecycler() {
        // The column count comes from AppUtils.calculateColumnCount for the current context and is
        // fixed when the recycler is set up.
        vb.recyclerView.layoutManager = GridLayoutManager(context, AppUtils.calculateColumnCount(requireContext(), 120f, 0f))
        vb.recyclerView.adapter = adapter
    }

    private fun loadAvatars() {
        adapter.replaceItems(viewModel.avatars)
    }

    private fun setupViews(binding: AvatarChooserLayoutBinding) {
        setupRecycler()
    }

    override fun onAvatarClick(item: AvatarItem) {
        // With no attached activity a tap on the new-avatar item does nothing. The cast requires
        // the host to be MainActivityTabBar.
        if (item.isNewAvatar()) {
            if (activity != null) {
                (activity as MainActivityTabBar).setDeepLinkHandler(this)
                AvatarUtils.showPickerFromFragment(this)
            }
        } else {
            findNavController().run {
                previousBackStackEntry?.savedStateHandle?.set(AvatarItem.Keys.avatar(), item.key())
                // Clearing pickedImage keeps an image from an earlier pick from overriding this
                // avatar.
                previousBackStackEntry?.savedStateHandle?.set(AvatarItem.Keys.pickedImage(), null)
                popBackStack()
            }
        }
    }

    override fun onImagePicked(uri: Uri) {
        // The bitmap only checks that the URI can be decoded, and only the URI is passed back.
        val bmp = MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
        if (bmp != null) {
            findNavController().run {
                previousBackStackEntry?.savedStateHandle?.set(AvatarItem.Keys.pickedImage(), PickedImage(uri, null))
                previousBackStackEntry?.savedStateHandle?.set(AvatarItem.Keys.avatar(), null)
                popBackStack()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The intent itself is stored in PickedImage and not a URI. If no bitmap is produced, the
        // fragment stays open.
        val bitmap = AvatarUtils.getBitmapFromResult(activity, requestCode, resultCode, data)
        if (bitmap != null) {
            findNavController().run {
                previousBackStackEntry?.savedStateHandle?.set(AvatarItem.Keys.pickedImage(), PickedImage(null, data))
                previousBackStackEntry?.savedStateHandle?.set(AvatarItem.Keys.avatar(), null)
                popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this

        setupViews(vb)
        // The view model loads its list first, so the adapter receives the filled avatars in the
        // next call.
        viewModel.loadAvatars(this)
        loadAvatars()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AvatarUtils.onPermissionResult(requestCode, permissions, grantResults, requireActivity() as MainActivityTabBar)
        // Any denied permission sends the user to the app settings
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }.not()) {
            AppUtils.openAppSettings(requireActivity())
        }
    }
}
