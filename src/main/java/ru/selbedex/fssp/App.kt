/*
 * Sets up process-wide state when the application starts: it builds the shared AppComponent,
 * plants a Timber tree and routes uncaught RxJava errors to Logger.
 */
package ru.selbedex.fssp

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import components.AppComponent
import io.reactivex.plugins.RxJavaPlugins
import logging.LogTree
import logging.Logger
import modules.AppModule
import timber.log.Timber

class App : MultiDexApplication(), LifecycleObserver {

    companion object {
        /**
         * Reading this before onCreate assigns it throws, since it is lateinit.
         */
        lateinit var appComponent: AppComponent

    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        appComponent = AppComponent(AppModule(this))
        Timber.plant(LogTree())
        RxJavaPlugins.setErrorHandler { Logger.error(it) }
    }

}
