package com.google.protobuf;

/** protobuf-lite's ListAdapter.Converter: turns a stored value into its public form. */
public interface Converter<F, T> {
    /**
     * Maps one stored value to the form callers read.
     */
    T convert(F from);
}
