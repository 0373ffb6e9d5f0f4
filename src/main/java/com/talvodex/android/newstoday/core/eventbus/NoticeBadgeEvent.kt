/*
 * Event carrying one Int, num; nothing here limits its range.
 */
package com.talvodex.android.newstoday.core.eventbus

class NoticeBadgeEvent(val num: Int)
