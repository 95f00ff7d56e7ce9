/*
 * Factory methods that AppComponent wraps in Provider. AppModule itself caches nothing, so each
 * call here builds a new object, and the single instance comes from Provider. The database and API
 * service take the application context from provideContext.
 */
package modules

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.request.ApiRepository
import app.request.HeaderCache
import app.request.HistoryRepositoryImpl
import app.request.SubscriptionRepository
import c6.AppPreferences
import o6.ProcessHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.db.room.FsspDatabase
import ru.selbedex.fssp.data.remote.ApiService

/**
 * Builds the app-wide objects; AppComponent keeps one of each.
 */
class AppModule(private val application: Application) {

    fun provideContext(): Context = application

    fun providePreferences(context: Context) = AppPreferences(context)

    /**
     * Each call opens a new Room database on the file "fssp.db", so callers reach it through
     * AppComponent's databaseProvider, which calls this once.
     */
    fun provideDatabase(context: Context): FsspDatabase =
        Room.databaseBuilder(context, FsspDatabase::class.java, "fssp.db").build()

    fun provideHeaderCache(database: FsspDatabase): HeaderCache = HistoryRepositoryImpl(database)

    /**
     * The server's address is the string resource api_base_url.
     */
    fun provideApiService(context: Context): ApiService = Retrofit.Builder()
        .baseUrl(context.getString(R.string.api_base_url))
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun provideSubscriptionRepository() = SubscriptionRepository()

    fun provideApiRepository() = ApiRepository()

    fun provideProcessHelper() = ProcessHelper()
}

/**
 * Makes its object on the first get() and hands the same one out after that.
 */
class Provider<T>(create: () -> T) {
    /**
     * Kotlin's default lazy is synchronized, so threads that call get() at the same moment still
     * share one object. If create throws, nothing is stored and the next get() tries again.
     */
    private val instance by lazy(create)

    fun get(): T = instance
}
