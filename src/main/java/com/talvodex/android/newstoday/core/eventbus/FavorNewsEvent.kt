/*
 * Event holding an Int origin, and constants 1 and 2 name detail and manager.
 */
package com.talvodex.android.newstoday.core.eventbus

const val FAVOR_ACTION_FROM_DETAIL = 1
const val FAVOR_ACTION_FROM_MANAGER = 2

class FavorNewsEvent(val from: Int)
