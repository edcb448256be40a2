package com.google.protobuf

/** protobuf-lite's EnumLiteMap: looks an enum value up by its number. */
interface EnumLiteMap<T : EnumLite> {
    /**
     * Returns null when no enum value has the given number.
     */
    fun findValueByNumber(number: Int): T?
}
