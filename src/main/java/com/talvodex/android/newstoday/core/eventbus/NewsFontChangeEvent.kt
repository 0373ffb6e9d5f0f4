/*
 * Marker event without data; its type alone is the whole message.
 */
package com.talvodex.android.newstoday.core.eventbus

class NewsFontChangeEvent
