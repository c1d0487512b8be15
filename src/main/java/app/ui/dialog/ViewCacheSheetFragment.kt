/*
 * Bottom sheet base that adds nothing to BaseBottomSheetFragment.
 */
package app.ui.dialog

open class ViewCacheSheetFragment: BaseBottomSheetFragment()
