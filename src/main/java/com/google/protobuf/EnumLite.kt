package com.google.protobuf

/** protobuf-lite's EnumLite: an enum value of a generated message. */
interface EnumLite
