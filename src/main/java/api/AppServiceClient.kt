package api

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.PreferencesManager

/**
 * Retrofit for the wallet's REST backend: JSON through Moshi (the models' own adapters, and
 * reflection for the models without one), calls as RxJava 2 singles. The base URL is the
 * preference [BASE_URL]; a stored token goes with every call as a bearer token.
 */
class AppServiceClient(context: Context) {

    private val prefs = PreferencesManager(context).prefs

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(prefs.getString(BASE_URL, null) ?: DEFAULT_BASE_URL)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = prefs.getString("token", "").orEmpty()
            val request = chain.request().newBuilder()
            if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    companion object {
        const val BASE_URL = "api_base_url"
        const val DEFAULT_BASE_URL = "https://wallet.example/mobile/"
    }
}
