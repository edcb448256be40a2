package ixvelio.app.valvotec.network.model

/** The backend's answer about the caller's IP address: the country it is in (ISO code). */
data class IpInfoModel(
    val country: String?
)
