package ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.api.UserApiHolder

/** Sends a report of a comment (ReportCommentDialog); result tells whether the server took it. */
class DelUserViewModel : ViewModel() {

    val result = MutableLiveData<Boolean>()

    /** reason: 1 violence or crime, 2 abuse, 3 hate speech, 4 fraud or spam. */
    suspend fun onSubmit(commentId: Long, objType: Int, reason: Int) {
        val params = hashMapOf(
            "obj_type" to objType.toString(),
            "comment_id" to commentId.toString(),
            "reason" to reason.toString()
        )
        val (response, error) = UserApiHolder.request { reportInteraction(params) }
        result.value = error == null && response != null && response.code == 0
    }
}
