package com.talvodex.android.newstoday.model

/** The "more" entry at the end of the local-services row. */
class CommonMoreModel
