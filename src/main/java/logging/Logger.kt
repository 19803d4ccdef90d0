package logging

import timber.log.Timber

object Logger {

    fun debug(args: Array<Any>) {
        Timber.d(args.joinToString(" "))
    }
}
