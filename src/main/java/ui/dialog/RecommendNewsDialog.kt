/*
 * Declares a dialog that inflates DialogRecommendNewsBinding as its view; initView and
 * initListener are empty, so it shows the layout with no added behavior.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog
import databinding.DialogRecommendNewsBinding

class RecommendNewsDialog : BaseBindingDialog<ViewBinding>(){
    override fun createBinding(): ViewBinding? {
        return DialogRecommendNewsBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {

    }

    override fun initListener() {

    }
}
