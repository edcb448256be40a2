package ixvelio.app.valvotec

import android.app.Application
import android.content.Context
import app.di.AppModule
import app.di2.AppModuleDefiner
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The application: keeps the app context and starts Koin with the app's modules. */
class ValvoTecApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before Koin starts. Reading appContext before onCreate throws
        // UninitializedPropertyAccessException.
        instance = this
        // Any running Koin is stopped first, because startKoin throws if one is already started.
        stopKoin()
        startKoin {
            modules(
                module { AppModule(this@ValvoTecApplication, 0)(pm.KoinModule(this)) },
                module { AppModuleDefiner.coreModule(pm.KoinModule(this)) },
                module { AppModuleDefiner.dataModule(pm.KoinModule(this)) },
                module { AppModuleDefiner.taskModule(pm.KoinModule(this)) },
                module { AppModuleDefiner.viewModelModule(pm.KoinModule(this)) }
            )
        }
    }

    companion object {
        lateinit var instance: ValvoTecApplication

        val appContext: Context
            get() = instance.applicationContext
    }
}
