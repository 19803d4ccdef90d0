package extensions

import rs.posta.app.core.ui.view.PinView

/** Empties the PIN pad. */
fun PinView.clearPin() {
    value = ""
}
