/*
 * Dagger module that provides one shared Gson, one OkHttpClient and an Api built from both, each
 * in singleton scope. Every request made through the client gets the X-Api-Key header. The logging
 * interceptor then prints full bodies but masks that header.
 */
package mx.gob.selvetec.app072.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import mx.gob.selvetec.app072.Utils.API_KEY
import mx.gob.selvetec.app072.Utils.Api
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient  {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            // The API key must not appear in the HTTP logs
            redactHeader("X-Api-Key")
        }

        val authInterceptor = Interceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("X-Api-Key", API_KEY)
                .build()
            chain.proceed(request)
        }
        // Interceptors run in the order they are added, so logging sees each request after the key
        // header is attached, and the redaction applies to it.
        return OkHttpClient.Builder()
            // Aquí agregas el interceptor
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideApi(client: OkHttpClient, gson: Gson): Api {
        return Api(client, gson)
    }
}
