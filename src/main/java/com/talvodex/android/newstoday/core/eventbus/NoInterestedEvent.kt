/*
 * Event carrying one news id as a Long, set at construction.
 */
package com.talvodex.android.newstoday.core.eventbus

class NoInterestedEvent(val newsId: Long)
