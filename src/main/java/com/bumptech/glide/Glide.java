package com.bumptech.glide;

/**
 * The image loader instance.
 */
public final class Glide {
}
