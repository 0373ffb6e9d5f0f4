/*
 * Empty marker event; receivers learn nothing beyond its arrival.
 */
package com.talvodex.android.newstoday.core.eventbus

class RefreshHomeEvent
