/*
 * Drives the election screens in Robolectric against the test server that AppDriver starts, after
 * the splash view model has loaded a user. Screens are reached through each activity's own start
 * helper: the intent it records as started is then used to build the activity, so the real extras
 * are used. The shared helpers gather the rows of every NewsListFragment in an activity's fragment
 * tree and find a view by class. Because loading is asynchronous, checks poll with idleUntil. The
 * tests cover the tabs, the entry on the main screen, following, reminder alarms and
 * notifications, a candidate's page and posts by side.
 */
package com.talvodex.android.newstoday.ui.election

import app.election.holder.UpdateSource
import com.talvodex.android.newstoday.core.eventbus.CandidateFollowUpdateEvent
import app.splash.SplashViewModel
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.FrameLayout
import android.widget.TextView
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.push.ElectionSubscriptionLockActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.city.ElectionCandidateAdapter
import base.NewsListFragment
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.election.ElectionSchedule
import com.talvodex.android.newstoday.receiver.ElectionScheduleAlarmReceiver
import com.talvodex.android.newstoday.ui.post.PostActivity
import com.talvodex.android.newstoday.widget.ElectionCartogramView
import election.ElectionScheduleManager
import election.Faction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.FullScreenNoticesAllowed
import start.idleUntil

/** The election screen against the server's sample election: its entry on the main screen, its tabs, following a candidate, reminders. */
@RunWith(RobolectricTestRunner::class)
class ElectionTest {
    /**
     * A getter rather than a stored value, so it is read on each use and follows the application
     * Robolectric makes for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server must be up before the splash asks it for a user.
        AppDriver.startServer()
        val splash = SplashViewModel()
        splash.loadUser()
        // Setup fails here if the splash never reports ready, so no test runs without a loaded
        // user.
        assertTrue(idleUntil { splash.ready.value == true })
    }

    /**
     * Robolectric only records the intent that start sends from the throwaway host; taking it off
     * the started list and building ElectionActivity from it gives the screen the tab extra that
     * start put there.
     */
    private fun open(tab: Int): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ElectionActivity.start(host, tab)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ElectionActivity::class.java, intent).setup().get()
    }

    /**
     * Depth first, each fragment before its children, so fragments nested inside tabs or pagers
     * are reached as well.
     */
    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    /**
     * Joins the current lists of every NewsListFragment at any depth. Fragments without an adapter
     * add nothing, so the result is empty until some list has loaded.
     */
    private fun rows(activity: FragmentActivity): List<NewsModel> =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            .filterIsInstance<NewsListFragment>().flatMap { it.adapter?.currentList.orEmpty() }

    /**
     * Checks this view first, then each child in order, and returns the first match; null if no
     * view in the tree has that class.
     */
    private fun View.find(type: Class<*>): View? = when {
        type.isInstance(this) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    @Test
    fun tabsShowCandidatesScheduleDiscussionAndTheResultsMap() {
        val home = open(ElectionActivity.TAB_CANDIDATES)
        assertTrue(idleUntil { rows(home).any { it is NewsModel.ElectionCandidateSummary } })
        // single() also requires exactly one summary row on the tab.
        val names = rows(home).filterIsInstance<NewsModel.ElectionCandidateSummary>().single().candidates.map { it.name }
        assertTrue(names.containsAll(listOf("Alex Morgan Reyes", "Jordan Lee Whitfield")))
        // The !! fails the test if the results map is not in the layout at all; it starts hidden
        // and turns visible once its data has come.
        val map = home.window.decorView.find(ElectionCartogramView::class.java)!!
        assertTrue(idleUntil { map.visibility == View.VISIBLE })

        val calendar = open(ElectionActivity.TAB_CALENDAR)
        assertTrue(idleUntil { rows(calendar).any { it is NewsModel.ElectionScheduleItem } })
        val titles = rows(calendar).filterIsInstance<NewsModel.ElectionScheduleItem>().map { it.scheduleInfo.title }
        // An exact list, so both the four sample dates and their order are checked.
        assertEquals(listOf("Voter registration deadline", "Second televised debate", "Early voting begins", "Election day"), titles)

        val discuss = open(ElectionActivity.TAB_DISCUSS)
        assertTrue(idleUntil { rows(discuss).any { it is NewsModel.ElectionDiscussItem } })
    }

    @Test
    fun theHeadlinesTabShowsTheElectionEntryAndATapOpensTheElection() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val entry = { main.findViewById<ViewGroup>(R.id.vote_content) }
        // Both shown and a height above zero are required, so the entry has been laid out and can
        // take a click.
        assertTrue(idleUntil { entry()?.isShown == true && entry()!!.height > 0 })
        assertEquals(app.getString(R.string.App_Push_Election_Title), (entry()!!.getChildAt(0) as TextView).text.toString())
        // Empties the record of started activities, so the next intent read can only come from the
        // click.
        while (shadowOf(app).nextStartedActivity != null) Unit // what the main screen started itself
        entry()!!.performClick()
        assertEquals(ElectionActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun followingACandidateIsStoredAndSentAndATapAgainUnfollows() {
        val screen = open(ElectionActivity.TAB_CANDIDATES)
        // The candidate is fetched and bound through a fresh adapter with a no-op click callback,
        // so the follow button is driven without the screen's own list.
        val candidate = runBlocking { ElectionViewModel.instance.candidateList(true) }.first { it.id == 2 }
        val adapter = ElectionCandidateAdapter { _, _, _ -> }
        adapter.submit(listOf(candidate))
        val holder = adapter.createViewHolder(FrameLayout(screen), 0)
        adapter.bindViewHolder(holder, 0)
        // The current state is recorded so the test passes whichever way the server holds the
        // follow. For example, if it is already followed, the first tap must give 0 and the second
        // 1.
        val wasFollowed = candidate.isFollow() == 1

        Thread.sleep(600) // the button takes one tap per 500 ms, counted across screens
        holder.binding.followText.performClick()
        // First the cached candidate must flip, then a fresh fetch must show the same value on the
        // server.
        assertTrue(idleUntil { ElectionViewModel.findCandidate(2)!!.isFollow() == if (wasFollowed) 0 else 1 })
        // A lambda, so every call fetches the list again instead of reusing the first result.
        val onServer = { runBlocking { ElectionViewModel.instance.candidateList(true) }.first { it.id == 2 }.isFollow() }
        assertEquals(if (wasFollowed) 0 else 1, onServer())
        // After following, the button shows the followed text; after unfollowing, it shows the
        // plain follow text.
        val label = app.getString(if (wasFollowed) R.string.App_Common_Follow else R.string.App_Me_Followed_Media)
        assertTrue(idleUntil { holder.binding.followText.text.toString() == label })

        Thread.sleep(600) // the button takes one tap per 500 ms
        holder.binding.followText.performClick()
        // The second tap returns the server to the state it started in.
        assertTrue(idleUntil { onServer() == if (wasFollowed) 1 else 0 })
    }

    @Test
    @Config(shadows = [FullScreenNoticesAllowed::class])
    fun subscribingToAScheduleSetsAnAlarmWhoseReceiverPostsTheReminder() {
        val calendar = open(ElectionActivity.TAB_CALENDAR)
        assertTrue(idleUntil { rows(calendar).any { it is NewsModel.ElectionScheduleItem } })
        // The first listed date is the one subscribed to.
        val schedule = rows(calendar).filterIsInstance<NewsModel.ElectionScheduleItem>().first().scheduleInfo
        ElectionScheduleDetailActivity.start(calendar, schedule)
        val detail = Robolectric.buildActivity(ElectionScheduleDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The reminder is the detail screen's right toolbar text; it becomes visible once the
        // screen has loaded.
        val remind = detail.mToolbarBinding.actionRightTextMenu
        assertTrue(idleUntil { remind.visibility == View.VISIBLE })
        remind.performClick()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The toolbar text changing to the reminded string marks the subscription as done.
        assertTrue(idleUntil { remind.text.toString() == app.getString(R.string.App_Election_Reminded) })
        // Alarm times are in milliseconds and schedule times are in seconds: a start of 5 s must
        // give exactly one alarm at 5000.
        val alarm = alarms.scheduledAlarms.single { it.triggerAtTime == schedule.startTime * 1000 }

        // The event's time has come (its stored start is now) and the alarm fires.
        val stored = ElectionScheduleManager.database().electionScheduleDao().getById(schedule.id)!!
        stored.startTime = System.currentTimeMillis() / 1000
        // Written back before the receiver runs, so the reminder is due at once.
        ElectionScheduleManager.database().electionScheduleDao().insert(stored)
        // Instead of waiting for the alarm, the receiver is called directly with the intent kept
        // in the alarm's PendingIntent.
        ElectionScheduleAlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(idleUntil { notifications.getNotification(ElectionScheduleManager.REMINDER_ID) != null })
        val reminder = notifications.getNotification(ElectionScheduleManager.REMINDER_ID)
        // "android.text" is the key under which a notification keeps its content text.
        assertEquals(schedule.title, reminder.extras.getCharSequence("android.text").toString())
        // Once its reminder is posted, the date is gone from the database.
        assertNull(ElectionScheduleManager.database().electionScheduleDao().getById(schedule.id))
        // Over the lock screen the reminder's full-screen intent shows the date's pop-up.
        val popupIntent = shadowOf(reminder.fullScreenIntent).savedIntent
        assertEquals(ElectionSubscriptionLockActivity::class.java.name, popupIntent.component?.className)
        val popup = Robolectric.buildActivity(ElectionSubscriptionLockActivity::class.java, popupIntent).setup().get()
        assertEquals(schedule.title, popup.findViewById<TextView>(R.id.tv_news_title)!!.text.toString())
        // Opening from the pop-up clears the reminder.
        popup.findViewById<TextView>(R.id.tv_open)!!.performClick()
        assertNull(notifications.getNotification(ElectionScheduleManager.REMINDER_ID))

        // A date already begun sets no alarm.
        val past = ElectionSchedule().apply { id = 99; title = "Past"; startTime = System.currentTimeMillis() / 1000 - 60 }
        val before = alarms.scheduledAlarms.size
        // subscribe returns false, and no alarm is added, for a start one minute in the past.
        assertFalse(ElectionScheduleManager.subscribe(app, past))
        assertEquals(before, alarms.scheduledAlarms.size)
    }

    @Test
    fun aCandidatesPageShowsTheirCardAndOnlyTheirNews() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ElectionCandidateActivity.open(host, 2)
        val page = Robolectric.buildActivity(ElectionCandidateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(idleUntil { rows(page).any { it is NewsModel.CommonNewsItem } })
        // The cast fails unless the page's first row is the single-candidate card.
        val card = rows(page).first() as NewsModel.ElectionSingleCandidateItem
        assertEquals("Jordan Lee Whitfield", card.candidate.name)
        // The server's sample election tags stories 1041, 1042 and 1044 with this candidate.
        val news = rows(page).filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        // Compared as sets, so neither order nor repeats count.
        assertEquals(setOf(1041L, 1042L, 1044L), news.toSet())

        // Another candidate's follow changed elsewhere leaves this card's follow button as it was.
        val label = { page.findViewById<TextView>(R.id.label)!!.text.toString() }
        val shown = label()
        val other = runBlocking { ElectionViewModel.instance.candidateList(false) }.first { it.id != 2 }
        // Kept so that the other candidate's state can be restored once the event has been
        // delivered.
        val followed = other.isFollow()
        // Set to the opposite of this card's state: a card that took its label from any
        // candidate's update would now show a different label.
        other.setFollow(if (card.candidate.isFollowed) 0 else 1)
        (eventbus.EventBusHolder.get() as eventbus.EventBus?)!!.channel(false).post(
            CandidateFollowUpdateEvent::class.java.name, CandidateFollowUpdateEvent(other.id, UpdateSource.FromSummary)
        )
        // Runs the main looper so that the posted event is delivered before the label is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        other.setFollow(followed)
        assertEquals(shown, label())
    }

    @Test
    fun aDiscussionPostAppearsUnderItsSideOnly() {
        // The nanoTime suffix makes the text unique, so a post from another run cannot satisfy the
        // check.
        val text = "Ballot drop boxes should stay open later " + System.nanoTime()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PostActivity.start(host, 1)
        val composer = Robolectric.buildActivity(PostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        composer.binding.etContent.setText(text)
        val sides = composer.binding.factionGroup
        (0 until sides.childCount).map { sides.getChildAt(it) as RadioButton }
            .single { it.text == app.getString(Faction.REPUBLICAN.nameRes) }.isChecked = true
        composer.mToolbarBinding.actionRightTextMenu.performClick()
        // The composer finishes itself once the post has been sent.
        assertTrue(idleUntil { composer.isFinishing })

        // Opens that side's list, waits for its rows, and returns the text of each discussion
        // item; items without election content give null.
        val posts = { faction: Faction ->
            ElectionDiscussFactionActivity.start(host, faction)
            val list = Robolectric.buildActivity(ElectionDiscussFactionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // Each side has a sample post, so the list is never empty.
            assertTrue(idleUntil { rows(list).isNotEmpty() })
            rows(list).filterIsInstance<NewsModel.ElectionDiscussItem>().map { it.news.realElectionContent?.content }
        }
        assertTrue(text in posts(Faction.REPUBLICAN))
        // The same text must be absent from the other side's list.
        assertFalse(text in posts(Faction.DEMOCRAT))
    }
}
