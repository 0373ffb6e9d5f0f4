/*
 * Event carrying one Boolean, isPlay, for receivers to branch on.
 */
package com.talvodex.android.newstoday.core.eventbus

class TTSPlayEvent(val isPlay: Boolean)
