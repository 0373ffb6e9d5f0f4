package com.talvodex.android.newstoday.core.eventbus

/**
 * Has no payload: a news source was blocked, so lists that show its news build themselves again.
 */
class BlockMediaEvent
