/*
 * Shared empty action for callers that require a () -> Unit.
 */
package com.talvodex.android.newstoday.ui.news.detail

val NoOpAction: () -> Unit = {}
