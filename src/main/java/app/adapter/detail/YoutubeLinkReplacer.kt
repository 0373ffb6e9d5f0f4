/*
 * Serves as a regex replacement function: each match becomes a play-button anchor. Its data-src is
 * capture group 1, and data-i numbers the matches in order from the shared counter.
 */
package app.adapter.detail

import kotlin.jvm.internal.Ref

/**
 * YouTube 链接替换器
 *
 * 将匹配到的视频链接替换为播放按钮的 HTML
 */
class YoutubeLinkReplacer(
    val playCounter: Ref.IntRef,
    val playBackground: String,
    val textColor: String,
    val backgroundColor: String,
    val label: String
) : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        // 尝试提取链接，失败时使用默认地址
        val videoUrl: String? = try {
            // If the pattern has no capture group, or reading the group throws, the site root is
            // used as the link.
            if (matchResult.groups.size > 1) {
                matchResult.groups[1]?.value
            } else {
                "https://www.youtube.com"
            }
        } catch (e: Exception) {
            "https://www.youtube.com"
        }

        // The counter is post-incremented, so the first match gets its starting value, e.g. 0, and
        // leaves it at 1 for the next match.
        return StringBuilder("<a class=\"btn-play\" data-src=\"")
            .append(videoUrl)
            .append("\" data-i=\"").append(playCounter.element++)
            .append("\" style=\"--play-bg:").append(playBackground)
            .append(";color:").append(textColor)
            .append(";background-color:").append(backgroundColor)
            .append(";\"><b>").append(label).append("</b></a>")
            .toString()
    }
}
