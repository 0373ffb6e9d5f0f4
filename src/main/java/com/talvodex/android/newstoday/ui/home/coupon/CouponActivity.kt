/*
 * Shows the offers page on its own screen, with CouponFragment as its only content.
 */
package com.talvodex.android.newstoday.ui.home.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity


/**
 * The local offers screen, opened from the Local tab's offers entry: it shows CouponFragment.
 */
class CouponActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // The fragment is added only on the first creation: after a recreation the fragment
        // manager brings back the one it had, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, CouponFragment())
                .commit()
        }
    }

    /**
     * start is the way in, from the Local tab's row and from the services list.
     */
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CouponActivity::class.java))
        }
    }
}
