package com.iab.omid.library.adcolony.adsession;

/**
 * Stand-in for the OMID viewability SDK's obstruction purpose, shipped inside the AdColony SDK (not
 * served by the registry).
 */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
