package utils

import api.ApiService
import api.AppServiceClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.User

object UserRequests {

    /** Fetches the signed-in user; the callback gets the user or the failure, on the main thread. */
    fun fetchUser(callback: BiConsumer<User?, Throwable?>, client: AppServiceClient): Disposable =
        client.retrofit.create(ApiService::class.java).getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
}
