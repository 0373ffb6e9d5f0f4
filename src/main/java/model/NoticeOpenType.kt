package model

/**
 * What the notices screen shows when it is opened ([value] is what the intent carries): a story,
 * the posts tab, the comments tab, or the messages about a story.
 */
enum class NoticeOpenType(val value: Int) {
    NEWS(1),
    POSTS(2),
    COMMENTS(3),
    MESSAGE(4)
}
