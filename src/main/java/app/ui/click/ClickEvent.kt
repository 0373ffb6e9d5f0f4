package app.ui.click

/**
 * Events raised by clicks and image loads. Ordinals follow declaration order, so inserting or
 * reordering entries changes ordinal() and the order of any sort or comparison on these values.
 */
enum class ClickEvent {
    CLICK_BOTTOM,
    CLICK_NEW,
    CLICK_EXPAND,
    CLICK_BOTTOM_LOCATION,
    CLICK_DISCOVER,
    CLICK_FOLLOW,
    CLICK_MEDIA_SOURCE,
    LOAD_CACHE_IMAGE,
    CLICK_BOTTOM_FOLLOW,
    CLICK_BOTTOM_PREFERENCE,
    CLICK_SOURCE,
    CLICK_HINT_HEADER,
    LONG_CLICK_MENU,
    CLICK_HEADER_WEATHER,
    LOAD_CACHE_IMAGE_SPEC,
    CLICK_GO_TO_FOLLOWING_PAGE,
    CLICK_TOPIC_NEWS,
    CLICK_COMMENT,
    CLICK_COMMENT_REPLY,
    CLICK_COMMENT_MORE_HINT,
    CLICK_COMMENT_MENU,
    CLICK_NEW_LIST_COMMENT,
    CLICK_LOCAL_SERVICE,
    CLICK_NEW_HOT_COMMENT,
    CLICK_LOCAL_COUPON,
    CLICK_FORYOU_TOP,
    CLICK_LOCATION_YES,
    CLICK_LOCATION_NO,
    CLICK_LABEL,
    CLICK_LOCAL_SERVICE_MORE,
    CLICK_NOTICE_OPEN,
    IMAGE_LOADED,
    IMAGE_LOAD_FAIL,
    IMAGE_CLICK_TYPE_CLOSE,
    CLICK_COUPON,
    DETAIL_CLICK_FOLLOW,
    DETAIL_OPEN_SETTINGS_NOTICE,
    DETAIL_CLICK_MEDIA_SOURCE,
    DETAIL_CLICK_ORIGIN_LINK,
    DETAIL_CLICK_NEWS,
    DETAIL_CLICK_VIEW_BIG_IMAGE,
    DETAIL_CLICK_VIEW_BIG_IMAGE_POST,
    DETAIL_VIEW_CHANGE_LIKE,
    DETAIL_CLICK_TAG,
    DETAIL_SHOW_WEB_LOADED,
    DETAIL_SHOW_WEB_ERROR,

    CLICK_HEADER_FOLLOW,
    CLICK_HEADER_HOME_URL,
    CLICK_OFFLINE_HOME_URL,
    CLICK_MEDIA,
    CLICK_HEADER,
    CLICK_TODAY_WEATHER_NEWS,
    CLICK_TODAY_HOT_NEWS,
    CLICK_RELATE_NEWS,
    DETAIL_CLICK_TAG_OTHERS,
    CLICK_USER_CONTENT_SUBJECT,
    CLICK_AMERICAN_ELECTION,//点击 美选
    CLICK_ELECTION_DISCUSS_FACTION,//点击 派别聊天

    // Search results: a news row, its discussion, a subject or a faction topic.
    NEWS_CLICK_SEARCH,
    NEWS_CLICK_ITEM,
    NEWS_DISCUSS_IT,
    CLICK_SUBJECT_FOLLOW,
    CLICK_FACTION_TOPIC,

    // Topics manager: a tapped topic is removed from the followed ones.
    FOLLOW_TOPIC,

    // Saved-news list: open the story, open its source, the row's menu, load the full image.
    ReadNews,
    OfficialMedia,
    Share,
    ShowImageOrigin,

    // A news row of a list (its body).
    CLICK_NEW_LIST_ITEM,

    // Real-time trends: a story or a group's keywords.
    TRENDING_NEWS_ACTION_NEWS,
}
