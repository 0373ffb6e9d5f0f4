/*
 * Each invoke creates a fresh TagSearchSource for the same keyword.
 */
package app.post

class TagSearchSourceFactory(private val keyword: String) :
    () -> TagSearchSource {
    override fun invoke(): TagSearchSource {
        return TagSearchSource(keyword)
    }
}
