/*
 * Shows the activity_test layout from the two-argument onCreate, which Android calls only for
 * activities set to persist across reboots; onResume adds nothing.
 */
package com.talvodex.android.newstoday.test

import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.FragmentActivity
import com.talvodex.android.newstoday.R

class TestActivity: FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContentView(R.layout.activity_test)
    }

    override fun onResume() {
        super.onResume()
    }

}
