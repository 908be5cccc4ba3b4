package unnamed

/** The footer that a refresh layout shows while loading more. */
interface RefreshFooter
