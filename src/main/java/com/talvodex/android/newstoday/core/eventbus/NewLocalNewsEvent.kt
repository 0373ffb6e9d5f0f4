/*
 * Event carrying one count; any Int passes, including zero or negatives.
 */
package com.talvodex.android.newstoday.core.eventbus

class NewLocalNewsEvent(val count: Int)
