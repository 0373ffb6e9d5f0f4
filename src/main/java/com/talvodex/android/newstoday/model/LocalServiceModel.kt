package com.talvodex.android.newstoday.model

/**
 * One entry of the local-services row: a LocalService, an offer category (ConsumeCategory), the
 * election menu (AmericanElectionMenu) or the "more" entry (CommonMoreModel).
 */
data class LocalServiceModel(val data: Any)
