package com.syvaza.arc8.android.app.adapter.item.common

/**
 * Marks a fragment that a list's view model holds as its screen (GameDetailViewModel.setListeners);
 * the rows' own clicks go through their listeners.
 */
interface FragmentCallbacks
