package ixvelio.app.valvotec.ads

/**
 * One entry of the ad configuration map read with AdConfigMapType; nothing reads its fields yet.
 */
class AdConfig
