/*
 * Defines Int origin codes 1 to 8, one per screen, and an event holding a media id, the follow
 * state and such a code.
 */
package com.talvodex.android.newstoday.core.eventbus

const val FOLLOW_FROM_LOCAL_LIST = 1
const val FOLLOW_FROM_NEWS_DETAIL = 2
const val FOLLOW_FROM_DISCOVERY = 3
const val FOLLOW_FROM_FOLLOW_LIST = 4
const val FOLLOW_FROM_MEDIA_DETAIL = 5
const val FOLLOW_FROM_SEARCH = 6
const val FOLLOW_FROM_FOLLOWED_MANAGER = 7
const val FOLLOW_FROM_FORYOU_LIST = 8

class FollowEvent(val mediaId: Int, val isFollow: Boolean, val from: Int)
