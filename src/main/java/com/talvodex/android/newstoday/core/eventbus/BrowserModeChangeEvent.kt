/*
 * Event holding one Int browser mode value and nothing else.
 */
package com.talvodex.android.newstoday.core.eventbus

class BrowserModeChangeEvent(val mode: Int)
