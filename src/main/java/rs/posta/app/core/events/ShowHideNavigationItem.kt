package rs.posta.app.core.events

/**
 * This event is a used to show or hide navigation item
 * @param index position of the navigation item
 * @param visibility must be true (shown) or false (hidden)
 */
class ShowHideNavigationItem(val index: Int, val visibility: Boolean)
