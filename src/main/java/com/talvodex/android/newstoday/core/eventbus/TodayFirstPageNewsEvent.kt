/*
 * Marker event without fields; only its arrival is communicated.
 */
package com.talvodex.android.newstoday.core.eventbus

class TodayFirstPageNewsEvent
