package io

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One onboarding page: its picture, text and two hex colours. */
data class OnboardingPage(
    @DrawableRes val image: Int,
    @StringRes val description: Int,
    @StringRes val title: Int,
    val color: String,
    val backgroundColor: String
)
