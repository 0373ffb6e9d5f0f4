/*
 * Field-less marker event; receivers can react only to its arrival.
 */
package com.talvodex.android.newstoday.core.eventbus

class MoreNewsEvent
