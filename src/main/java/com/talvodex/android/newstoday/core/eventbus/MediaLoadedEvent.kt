/*
 * Marker event with no fields, so only its type reaches a receiver.
 */
package com.talvodex.android.newstoday.core.eventbus

class MediaLoadedEvent
