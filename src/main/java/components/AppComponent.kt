package components

import modules.AppModule
import modules.Provider

/**
 * The app's single objects, each under the names its users read. Each is made on first use, so
 * objects that read App.appComponent in their constructors are made after it is set.
 */
class AppComponent(module: AppModule) {

    @JvmField
    val contextProvider = Provider { module.provideContext() }

    /**
     * This is the same Provider object as contextProvider, not a copy, so both names give the same
     * result.
     */
    @JvmField
    val context = contextProvider

    @JvmField
    val preferencesProvider = Provider { module.providePreferences(contextProvider.get()) }

    @JvmField
    val appPreferencesProvider = preferencesProvider

    @JvmField
    val cacheStore = preferencesProvider

    /**
     * This is private, so the database reaches callers only through provideHeaderCache.
     */
    private val databaseProvider = Provider { module.provideDatabase(contextProvider.get()) }

    @JvmField
    val headerCacheProvider = Provider { module.provideHeaderCache(databaseProvider.get()) }

    @JvmField
    val headerCache = headerCacheProvider

    /**
     * This and subscriptionDaoProvider are the same Provider as headerCacheProvider, so all three
     * names give what provideHeaderCache returns.
     */
    @JvmField
    val historyRepositoryProvider = headerCacheProvider

    @JvmField
    val subscriptionDaoProvider = headerCacheProvider

    @JvmField
    val apiServiceProvider = Provider { module.provideApiService(contextProvider.get()) }

    @JvmField
    val subscriptionRepositoryProvider = Provider { module.provideSubscriptionRepository() }

    @JvmField
    val subscriptionRepository = subscriptionRepositoryProvider

    @JvmField
    val apiRepositoryProvider = Provider { module.provideApiRepository() }

    @JvmField
    val apiRepository = apiRepositoryProvider

    @JvmField
    val processHelper = Provider { module.provideProcessHelper() }
}
