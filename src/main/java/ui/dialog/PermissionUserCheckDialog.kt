/*
 * Shows a confirmation dialog in which both the yes and no buttons only dismiss it, with no other
 * effect.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog
import yh.PermissionUserCheckBinding

class PermissionUserCheckDialog : BaseBindingDialog<PermissionUserCheckBinding>() {

    override fun createBinding(): ViewBinding = PermissionUserCheckBinding.inflate(LayoutInflater.from(context))

    override fun initView() {}

    override fun initListener() {
        binding?.apply {
            tvYes.setOnClickListener { dismiss() }
            tvNo.setOnClickListener { dismiss() }
        }
    }
}
