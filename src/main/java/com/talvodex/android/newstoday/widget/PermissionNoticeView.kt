/*
 * Wraps the permission-manager content layout in a frame, inflated once at construction; callers
 * reach its views through binding.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.PermissionManagerContentBinding

/** The notification-permission block of the permission screen: the full-screen notice switch. */
class PermissionNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    lateinit var binding: PermissionManagerContentBinding

    init {
        // With attachToParent true, the inflated root is added to this frame at once.
        binding = PermissionManagerContentBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
