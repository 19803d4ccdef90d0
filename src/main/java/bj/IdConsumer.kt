package bj

import io.reactivex.functions.Consumer

/** A call's answer (or failure) handed to the target; the index tells the callers apart. */
class IdConsumer<T>(private val index: Int, private val target: Consumer<T>) : Consumer<T> {

    override fun accept(value: T) = target.accept(value)
}
