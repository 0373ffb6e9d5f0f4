package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.model.RealtimeNewsType

/** The category the reader picked for the real-time trends list. */
class SelectTimeTrendsEvent(val realtimeNewsType: RealtimeNewsType)
