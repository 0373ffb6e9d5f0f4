/*
 * Hosts ElectionDiscussFactionFragment in a container built in code. The faction travels in the
 * intent as its string value, and factionOf turns that back into a Faction. This activity uses it
 * for the toolbar title and the fragment uses it for its requests.
 */
package com.talvodex.android.newstoday.ui.election

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.click.BaseActivity
import com.talvodex.android.newstoday.R
import election.Faction

/** The discussion posts supporting one faction (ElectionDiscussFactionFragment). */
class ElectionDiscussFactionActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val container = FrameLayout(this).apply {
            id = R.id.container
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return ViewBinding { container }
    }

    override fun init() {
        val faction = factionOf(intent)
        // When no faction can be read, the title is empty.
        setToolbarTitle(faction?.let { getString(it.nameRes) } ?: "")
        // The fragment is added only when none was restored into the container, so it is never
        // added twice.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ElectionDiscussFactionFragment())
                .commit()
        }
    }

    companion object {
        const val EXTRA_FACTION = "intent_election_faction"

        @JvmStatic
        fun factionOf(intent: Intent?): Faction? = Faction.of(intent?.getStringExtra(EXTRA_FACTION))

        @JvmStatic
        fun start(activity: Activity, faction: Faction) {
            activity.startActivity(
                Intent(activity, ElectionDiscussFactionActivity::class.java)
                    .putExtra(EXTRA_FACTION, faction.value)
            )
        }
    }
}
