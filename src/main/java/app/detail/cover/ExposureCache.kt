package app.detail.cover

/**
 * Ids of the news already counted as shown on a page; cleared when the page loads anew so that
 * news shown again is counted again.
 */
class ExposureCache {
    val cache = HashSet<Long>()
}
