package rs.posta.app.core.events

/**
 * This event is a used to change bottom navigation selected item
 * */
class ChangeBottomTab
