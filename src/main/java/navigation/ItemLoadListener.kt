package navigation

/** Navigation options (androidx.navigation NavOptions). */
typealias ItemLoadListener = androidx.navigation.NavOptions
