/*
 * Marker class with no fields; only its type distinguishes it.
 */
package com.talvodex.android.newstoday.core.eventbus

class DetailNoticeHideEvent
