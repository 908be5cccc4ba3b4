package unnamed

/** The header that a refresh layout shows while pulled down. */
interface RefreshHeader
