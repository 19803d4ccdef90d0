/*
 * Disposes a Disposable unless it is already disposed; the top-level dispose delegates here.
 */
package ed

import io.reactivex.disposables.Disposable

object DisposableUtils {

    fun dispose(disposable: Disposable) {
        if (!disposable.isDisposed) disposable.dispose()
    }
}

fun dispose(disposable: Disposable) = DisposableUtils.dispose(disposable)
