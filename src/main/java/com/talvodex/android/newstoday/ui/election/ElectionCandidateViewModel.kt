package com.talvodex.android.newstoday.ui.election

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The candidate list screen: reads every candidate from the server into the shared candidate cache
 * of [ElectionViewModel]. [submitResult] is true when there are candidates to show.
 */
class ElectionCandidateViewModel : ViewModel() {

    val submitResult = MutableLiveData<Boolean>()

    suspend fun loadCandidates() {
        submitResult.postValue(ElectionViewModel.instance.candidateList(true).isNotEmpty())
    }
}

/** Shows the candidates kept by [ElectionCandidateViewModel.loadCandidates] in the screen's list. */
suspend fun onCandidatesSaved(activity: ElectionCandidateMoreActivity) {
    val list = ElectionViewModel.instance.candidateList(false)
    withContext(Dispatchers.Main) {
        activity.listAdapter.submit(list)
    }
}
