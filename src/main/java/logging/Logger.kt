package logging

import timber.log.Timber

/** Debug log of its arguments. */
object Logger {

    fun debug(args: Array<Any>) {
        Timber.d(args.joinToString(" "))
    }

    fun log(args: Array<Any>) = Timber.d(args.joinToString())
}
