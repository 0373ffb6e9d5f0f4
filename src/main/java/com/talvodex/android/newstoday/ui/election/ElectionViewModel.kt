package com.talvodex.android.newstoday.ui.election

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.election.ElectionCandidate
import com.talvodex.android.newstoday.model.election.ElectionNewType
import com.talvodex.android.newstoday.model.election.ElectionNews
import com.talvodex.android.newstoday.model.election.ElectionSchedule
import com.talvodex.android.newstoday.model.election.ElectionVoteResult
import com.talvodex.android.newstoday.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The election lists: a candidate's page (their detail followed by their news) and the schedule
 * (the dates, or one date's news in detail mode). Stories are stored in the news table and linked
 * in election_news under their ElectionNewType, then read back from there.
 *
 * The candidates known to the app are kept in one cache shared by every instance, so that a
 * follow change made on one screen is seen by the others.
 */
class ElectionViewModel : ViewModel() {

    /** The rows of the candidate page; null or empty when nothing could be loaded. */
    val candidates = MutableLiveData<List<NewsModel>?>()

    /** The rows of the schedule (or of one date's news in detail mode). */
    val schedules = MutableLiveData<List<NewsModel>?>()

    /** The rows of the election home: every candidate by party, then the election news. */
    val summary = MutableLiveData<List<NewsModel>?>()

    /** The results by state; null until loaded or when they could not be read. */
    val voteResult = MutableLiveData<ElectionVoteResult?>()

    /** The paging token of the list shown last ("" before the first page). */
    var query: String = ""

    private var loadJob: Job? = null

    /** The date whose news was loaded last, and its row at the top of the list. */
    private var lastScheduleId: Int? = null

    private val db: NewsDb by lazy { NewsDb.getInstance(NewsApplication.getInstance()) }

    /** The candidate with this id from the shared cache, or null. */
    fun getCandidate(id: Int): ElectionCandidate? = findCandidate(id)

    /** Puts this candidate (e.g. with a changed follow state) into the shared cache. */
    fun updateCandidate(candidate: ElectionCandidate) {
        synchronized(cache) {
            cache[candidate.id] = candidate
        }
    }

    /** All candidates, read from the server when the cache is empty or forced. */
    suspend fun candidateList(force: Boolean): List<ElectionCandidate> {
        if (force || synchronized(cache) { cache.isEmpty() }) {
            UserApiHolder.execute(UserApiHolder.requestFlow { getCandidateList() }) { rsp ->
                synchronized(cache) {
                    cache.clear()
                    rsp?.list?.forEach { cache[it.id] = it }
                }
            }
        }
        return synchronized(cache) { cache.values.toList() }
    }

    /** Loads the election home; force reads the candidate list again. */
    fun loadSummary(force: Boolean) {
        launchLoad { loadSummaryPage(force) }
    }

    /** Reads the results by state. */
    fun loadVoteResult() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            UserApiHolder.execute(UserApiHolder.requestFlow { getElectionResult() }) {
                voteResult.postValue(it)
            }
        }
    }

    /** Loads a candidate's page: their detail card, then their news. */
    fun loadCandidates(candidateId: Int) {
        launchLoad { loadCandidatePage(candidateId, false) }
    }

    /** The same, reading the candidate list again first. */
    fun refreshCandidates(candidateId: Int) {
        launchLoad { loadCandidatePage(candidateId, true) }
    }

    /** scheduleId null loads the schedule; an id loads the news of that date. */
    fun loadSchedules(scheduleId: Int?) {
        launchLoad {
            if (scheduleId == null) loadScheduleList() else loadScheduleNews(scheduleId)
        }
    }

    /** Loads again what was loaded last: the date's news in detail mode, else the schedule. */
    fun refreshSchedules(detailMode: Boolean) {
        loadSchedules(if (detailMode) lastScheduleId else null)
    }

    private fun launchLoad(block: suspend () -> Unit) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) { block() }
    }

    private suspend fun loadCandidatePage(candidateId: Int, force: Boolean) {
        candidateList(force)
        val candidate = findCandidate(candidateId)
        if (candidate == null) {
            candidates.postValue(null)
            return
        }
        val rows = mutableListOf<NewsModel>()
        UserApiHolder.execute(UserApiHolder.requestFlow {
            getCandidateDetail(HashMap<String, Any>().apply { put("people_id", candidateId) })
        }) { rsp ->
            rsp?.detail?.let { rows.add(NewsModel.ElectionSingleCandidateItem(it, candidate)) }
        }
        var stored = false
        UserApiHolder.execute(UserApiHolder.requestFlow {
            getCandidateNews(HashMap<String, Any>().apply {
                put("people_id", candidateId)
                put("token", "")
            })
        }) { page ->
            storePage(page, ElectionNewType.SINGLE_CANDIDATE, NewsModel.TYPE_ELECTION_CANDIDATE_DETAIL)
            stored = true
        }
        if (stored) {
            db.electionNewsDao().getTopPage(ElectionNewType.SINGLE_CANDIDATE.value).forEach {
                rows.add(NewsModel.CommonNewsItem(it))
            }
        }
        candidates.postValue(rows)
    }

    private suspend fun loadSummaryPage(force: Boolean) {
        val all = candidateList(force)
        val rows = mutableListOf<NewsModel>()
        if (all.isNotEmpty()) {
            rows.add(NewsModel.ElectionCandidateSummary(ArrayList(all)))
        }
        var stored = false
        UserApiHolder.execute(UserApiHolder.requestFlow {
            searchElections(HashMap<String, Any>().apply {
                put("token", "")
                put("refresh_mode", 0)
            })
        }) { page ->
            // Discussion posts have their own tab; the home lists the stories only.
            page?.list = page?.list?.filter { it.realElectionContent == null }
            storePage(page, ElectionNewType.SUMMARY_CANDIDATE, NewsModel.TYPE_ELECTION_CANDIDATE)
            stored = true
        }
        if (stored) {
            db.electionNewsDao().getTopPage(ElectionNewType.SUMMARY_CANDIDATE.value).forEach {
                rows.add(NewsModel.CommonNewsItem(it))
            }
        }
        summary.postValue(rows)
    }

    private suspend fun loadScheduleList() {
        var rows: MutableList<NewsModel>? = null
        UserApiHolder.execute(UserApiHolder.requestFlow { getElectionSchedule() }) { rsp ->
            val list = rsp?.list ?: emptyList<ElectionSchedule>()
            rows = list.sortedBy { it.startTime }.map { NewsModel.ElectionScheduleItem(it) }.toMutableList()
            synchronized(scheduleCache) {
                scheduleCache.clear()
                list.forEach { scheduleCache[it.id] = it }
            }
        }
        val result = rows
        if (!result.isNullOrEmpty()) {
            result.add(NewsModel.ElectionScheduleBottomItem(""))
        }
        schedules.postValue(result)
    }

    private suspend fun loadScheduleNews(scheduleId: Int) {
        lastScheduleId = scheduleId
        val rows = mutableListOf<NewsModel>()
        synchronized(scheduleCache) { scheduleCache[scheduleId] }?.let {
            rows.add(NewsModel.ElectionScheduleItem(it, true))
        }
        var stored = false
        UserApiHolder.execute(UserApiHolder.requestFlow {
            getScheduleNews(HashMap<String, Any>().apply {
                put("schedule_id", scheduleId)
                put("token", "")
            })
        }) { page ->
            storePage(page, ElectionNewType.SCHEDULE_DETAIL, NewsModel.TYPE_ELECTION_SCHEDULE_DETAIL)
            stored = true
        }
        if (stored) {
            db.electionNewsDao().getTopPage(ElectionNewType.SCHEDULE_DETAIL.value).forEach {
                rows.add(NewsModel.CommonNewsItem(it))
            }
        }
        schedules.postValue(if (stored) rows else null)
    }

    /** Replaces the stored stories of this election type with the page's. */
    private suspend fun storePage(page: PageResponse<News>?, type: ElectionNewType, newsType: String) {
        query = page?.token ?: ""
        db.electionNewsDao().deleteBefore(type.value)
        val links = mutableListOf<ElectionNews>()
        page?.list?.forEach {
            it.type = newsType
            db.newsDao().insertOrUpdate(it)
            links.add(ElectionNews(it.newsId, type.value))
        }
        db.electionNewsDao().insertAll(links)
    }

    companion object {
        private val cache = LinkedHashMap<Int, ElectionCandidate>()
        private val scheduleCache = LinkedHashMap<Int, ElectionSchedule>()

        /** The instance the list holders use to read and update the shared candidate cache. */
        @JvmStatic
        val instance: ElectionViewModel by lazy { ElectionViewModel() }

        @JvmStatic
        fun findCandidate(id: Int): ElectionCandidate? = synchronized(cache) { cache[id] }
    }
}
