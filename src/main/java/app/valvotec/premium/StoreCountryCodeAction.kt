/*
 * Makes sure a country code is stored in shared preferences. Only while none is stored does it
 * fetch IP info through the API service, wrapped in ApiCalls.safeApiCall, and save the country it
 * reports.
 */
package app.valvotec.premium

import android.content.Context
import network.ApiSuccess
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.network.model.IpInfoModel
import network.ApiService
import utils.ApiCalls

class StoreCountryCodeAction(private val useCase: ApiService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = ValvoTecApplication.instance
            .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getString("COUNTRY_CODE", null)
        // The country is looked up only while none is stored yet
        if(value.isNullOrEmpty()) {
            val result = ApiCalls.safeApiCall { useCase.fetchIpInfo() }
            // Any result that is not an ApiSuccess gives null here, so nothing is stored and a
            // later call tries again.
            val ipInfo = (result as? ApiSuccess<*>)?.data as IpInfoModel?
            val country = ipInfo?.country
            if(!country.isNullOrEmpty()) {
                // An empty or missing country leaves the key unset; apply() writes to disk in the
                // background without blocking.
                ValvoTecApplication.instance
                    .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    .edit()
                    .putString("COUNTRY_CODE", country)
                    .apply()
            }
        }
    }
}
