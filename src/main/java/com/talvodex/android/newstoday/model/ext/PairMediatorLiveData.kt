package com.talvodex.android.newstoday.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Holds the latest values of two LiveData as a pair, updated when either changes. */
class PairMediatorLiveData<A, B>(first: LiveData<A>, second: LiveData<B>) : MediatorLiveData<Pair<A?, B?>>() {
    init {
        addSource(first) { value = Pair(it, second.value) }
        addSource(second) { value = Pair(first.value, it) }
    }
}
