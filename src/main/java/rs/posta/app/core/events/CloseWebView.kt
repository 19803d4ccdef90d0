package rs.posta.app.core.events

/**
 * This event is a used to close WebView tab
 * */
class CloseWebView
