/*
 * Event with a night flag and a from-main flag, which defaults to true.
 */
package com.talvodex.android.newstoday.core.eventbus

class DayNightEvent(val isNight: Boolean, val isFromMain: Boolean = true)
