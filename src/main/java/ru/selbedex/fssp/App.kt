package ru.selbedex.fssp

import androidx.activity.f_2
import androidx.lifecycle.k_2
import androidx.lifecycle.t_2
import androidx.multidex.MultiDexApplication
import components.AppComponent
import app.concurrent.d_2
import j.z0_2
import logging.LogTree
import modules.AppModule
import timber.log.Timber

/**
 * Application entry point that builds the app-wide component and sets up logging once per process.
 */
class App : MultiDexApplication(), k_2 {

    companion object {
        /**
         * Reading this before onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var logTree: AppComponent

    }

    override fun onCreate() {
        super.onCreate()
        t_2.p.m.a(this)

        // Обращение к статическим полям ради инициализации классов
        d_2.e_4
        z0_2.a

        val l = AppModule(this)
        logTree = AppComponent(l)
        Timber.plant(LogTree())
        b5.a_2.a = f_2()
    }

}
