package options

/** Options of a request. */
interface RequestOptions
