/*
 * Event holding one read-only Boolean, isFromLocal, fixed when it is constructed.
 */
package com.talvodex.android.newstoday.core.eventbus

class LocationModifyOpenEvent(val isFromLocal: Boolean)
