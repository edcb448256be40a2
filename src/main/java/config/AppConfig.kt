package config

import remote.RemoteConfig

/** The remote-config values the editor reads by key. */
fun appConfig() = RemoteConfig
