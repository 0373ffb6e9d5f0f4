/*
 * RuntimeException subclass that carries only a message and adds nothing more.
 */
package com.talvodex.android.newstoday.adapter.holder

class ForYouViewPager2Exception(message: String?) : RuntimeException(message) {
}
