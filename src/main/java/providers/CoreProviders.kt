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
    val retrofit: Definition<Retrofit> = {
        Retrofit.Builder().baseUrl(get<Context>().getString(R.string.base_endpoint))
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @JvmField
    val apiService = ServiceDefinitions(7)

    @JvmField
    val authRepository = ServiceDefinitions(3)

    @JvmField
    val imageSource = ServiceDefinitions(2)

    /**
     * get() is resolved from the Koin graph when the definition runs, not when this object loads.
     */
    @JvmField
    val assetResolver: Definition<AssetResolver> = { AssetResolver(get()) }

    /**
     * Both get() calls are resolved by parameter type from the Koin graph.
     */
    @JvmField
    val draftRepository: Definition<DraftRepository> = { DraftRepository(get(), get()) }

    @JvmField
    val albumSource = ServiceDefinitions(4)
}
