/*
 * RuntimeException subclass that carries only a message and adds nothing more.
 */
package com.talvodex.android.newstoday.adapter

class NewsViewPager2Exception(message: String?) : RuntimeException(message) {
}
