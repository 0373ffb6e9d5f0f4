/*
 * Event pairing a candidate id with the UpdateSource that produced it.
 */
package com.talvodex.android.newstoday.core.eventbus

import app.election.holder.UpdateSource

class CandidateFollowUpdateEvent(val id: Int, val from: UpdateSource)
