/*
 * Marker event with no fields; only its type is delivered.
 */
package com.talvodex.android.newstoday.core.eventbus

class RefreshEndEvent
