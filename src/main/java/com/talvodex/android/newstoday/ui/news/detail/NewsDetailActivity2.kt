package com.talvodex.android.newstoday.ui.news.detail

/**
 * The article page as NewsDetailLauncher.openNewsDetailV2 opens it (from the morning paper), kept
 * apart from NewsDetailActivity's task of detail pages.
 */
class NewsDetailActivity2 : NewsDetailActivity()
