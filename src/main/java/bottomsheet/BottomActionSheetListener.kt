package bottomsheet

/**
 * Hears of a bottom sheet's action: its title, as a link (onLinkClicked) or as a chosen action
 * (onBottomActionSelected), or that the sheet closed without one.
 */
interface BottomActionSheetListener {

    fun onEmptyAction() {}

    fun onLinkClicked(link: String?) {}

    fun onBottomActionSelected(name: String) = onLinkClicked(name)
}
