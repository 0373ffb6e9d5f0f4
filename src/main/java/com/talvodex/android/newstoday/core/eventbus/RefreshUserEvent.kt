/*
 * Field-less marker event; its class is the entire signal.
 */
package com.talvodex.android.newstoday.core.eventbus

class RefreshUserEvent
