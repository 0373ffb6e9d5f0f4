/*
 * ConstraintLayout that inflates the candidate biography item, builds a BiographyItemBinding
 * around its biography TextView and lets callers set the shown text. The binding is built by hand,
 * and a missing required view throws during construction.
 */
package ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import yh.BiographyItemBinding

class BiographyView(
    context: Context
): ConstraintLayout(context, null, 0) {

    lateinit var binding: BiographyItemBinding

    init {
        val root =
            LayoutInflater.from(context).inflate(R.layout.item_election_candidate_biography, this, false)
        addView(root)

        // i holds the ID being looked up, so the exception names the first missing view. The dot
        // view must exist, but only the root and biography views go into the binding.
        var i = R.id.biography

        binding = with(root) {
            val biography = findViewById<TextView?>(R.id.biography)
            if (biography != null) {
                i = R.id.dot
                val dot = findViewById<ShapeableImageView?>(R.id.dot)
                if (dot != null) {
                    BiographyItemBinding(root as ConstraintLayout, biography)
                } else null
            } else null
                } ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(i)}")
    }

    fun setShowText(content: String) {
        binding.biography.text = content
    }
}
