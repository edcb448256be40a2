package com.inmobi.commons.core.configs

/** Stand-in for InMobi's ad configuration (com.inmobi.monetization:inmobi-ads, not served); no fields are read. */
class AdConfig
