package com.talvodex.android.newstoday.model.election

/** The election entry of the local-services row. */
class AmericanElectionMenu
