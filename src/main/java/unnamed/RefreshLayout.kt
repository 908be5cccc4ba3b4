package unnamed

/** A pull-to-refresh layout, as the default header and footer creators receive it. */
interface RefreshLayout
