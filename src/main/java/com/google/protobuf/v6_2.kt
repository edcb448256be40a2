package com.google.protobuf

/** protobuf-lite's EnumLiteMap: looks an enum value up by its number. */
interface v6_2<T : u6_2> {
    fun findValueByNumber(number: Int): T?
}
