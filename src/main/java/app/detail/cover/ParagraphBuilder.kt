package app.detail.cover

import android.content.Context
import android.text.Html
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ParagraphModel

/**
 * Splits an article's text (the full text when loaded, else the summary content; HTML is taken as
 * the text it shows, each block on its own line) into the rows of the detail page and of the
 * listen-to-article reader: the first paragraph, the body paragraphs
 * (a line that is only an image address becomes an image row, shown unless no-image browsing is
 * on and images were not asked for), and the last paragraph.
 */
object ParagraphBuilder {

    private val IMAGE_URL = Regex("""^https?://\S+\.(jpg|jpeg|png|webp|gif)(\?\S*)?$""", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun buildParagraphs(context: Context, news: News, showImage: Boolean): ArrayList<ParagraphModel> {
        val full = news.fullContent
        val text = if (!full.isNullOrEmpty()) full else news.content ?: ""
        val lines = text.split('\n').flatMap { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString().split('\n') }
            .map { it.trim() }.filter { it.isNotEmpty() }
        val images = showImage || com.talvodex.android.newstoday.NewsApplication.browserMode() != 2
        val texts = ArrayList<String>()
        val list = ArrayList<ParagraphModel>()
        val imageUrls = ArrayList<String>()
        for (line in lines) {
            if (IMAGE_URL.matches(line)) {
                imageUrls.add(line)
            }
        }
        if (imageUrls.isNotEmpty()) {
            news.imageContents = imageUrls
        }
        var index = 0
        for (line in lines) {
            if (IMAGE_URL.matches(line)) {
                if (images && list.isNotEmpty()) {
                    list.add(ParagraphModel.NewsImageParagraph(news, line))
                }
                continue
            }
            texts.add(line)
            if (list.isEmpty()) {
                list.add(ParagraphModel.FirstParagraph(news, line, "full_is_loaded"))
            } else {
                list.add(ParagraphModel.NewsParagraph(news, line, index))
            }
            index++
        }
        if (list.isEmpty()) {
            list.add(ParagraphModel.FirstParagraph(news, "", "full_is_loaded"))
        }
        // The last text row carries the like/share row and the tags.
        val lastText = list.indexOfLast { it is ParagraphModel.NewsParagraph }
        if (lastText > 0) {
            val last = list[lastText] as ParagraphModel.NewsParagraph
            list[lastText] = ParagraphModel.NewsLastParagraph(news, last.paragraph)
        } else {
            list.add(ParagraphModel.NewsLastParagraph(news, ""))
        }
        return list
    }
}
