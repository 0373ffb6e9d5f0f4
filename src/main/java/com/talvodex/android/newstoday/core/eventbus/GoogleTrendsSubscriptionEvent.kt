package com.talvodex.android.newstoday.core.eventbus

/**
 * Has no payload: the trends subscription changed; receivers read it from TrendsSubscription.
 */
class GoogleTrendsSubscriptionEvent
