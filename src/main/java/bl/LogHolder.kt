package bl

import timber.log.Timber

/** Debug log of the identification's video call. */
object LogHolder {
    fun log() = Timber.d("video call closed")
}
