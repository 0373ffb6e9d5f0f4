package com.talvodex.android.newstoday.core.eventbus

/** Tells the Me tab to recompute its badge after a red dot was cleared in the settings. */
class MeFragmentRefreshTabBadge
