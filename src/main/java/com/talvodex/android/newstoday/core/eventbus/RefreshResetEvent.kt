/*
 * Marker event carrying no data, identified only by its type.
 */
package com.talvodex.android.newstoday.core.eventbus

class RefreshResetEvent
