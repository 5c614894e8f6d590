package app.taltavan.service

import android.content.Context
import app.taltavan.BuildConfig
import androidx.core.content.ContextCompat
import app.taltavan.common.utils.sharedpref.SharedPref
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services on BuildConfig.BASE_URL. Each request carries the saved session's
 * AUTH_TOKEN, read when the request is made, so a login takes effect at once. Callbacks run on
 * the main thread, as Retrofit does on a device.
 */
object ApiClient {
    @JvmStatic
    fun retrofit(context: Context): Retrofit {
        val appContext = context.applicationContext
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = SharedPref.getString(appContext, "AUTH_TOKEN")
            val request = chain.request().newBuilder()
            if (!token.isNullOrEmpty()) request.header("Authorization", token)
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder().baseUrl(BuildConfig.BASE_URL).client(client)
            .callbackExecutor(ContextCompat.getMainExecutor(appContext))
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
