package providers

import android.content.Context
import app.valvotec.store.DraftRepository
import app.di2.ServiceDefinitions
import ixvelio.app.valvotec.R
import org.koin.core.definition.Definition
import repository.AssetResolver
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Koin definitions of the app's core services: the backend client and the stores the screens use. */
object CoreProviders {
    /** The backend's Retrofit client, on R.string.base_endpoint. */
    @JvmField
    val serviceClient: Definition<Retrofit> = {
        Retrofit.Builder().baseUrl(get<Context>().getString(R.string.base_endpoint))
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @JvmField
    val localStore = ServiceDefinitions(7)

    @JvmField
    val sessionManager = ServiceDefinitions(3)

    @JvmField
    val settingsStore = ServiceDefinitions(2)

    @JvmField
    val assetRepository: Definition<AssetResolver> = { AssetResolver(get()) }

    @JvmField
    val fontRepository: Definition<DraftRepository> = { DraftRepository(get(), get()) }

    @JvmField
    val accountRepository = ServiceDefinitions(4)
}
