/*
 * Event carrying a tab index as Int, with no range check.
 */
package com.talvodex.android.newstoday.core.eventbus

class SwitchNavBottomEvent(val tab: Int)
