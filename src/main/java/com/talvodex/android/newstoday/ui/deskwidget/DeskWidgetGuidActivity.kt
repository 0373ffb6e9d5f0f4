/*
 * Shows a fixed guide screen for the home-screen widget. createBinding inflates the guide layout,
 * checks that four containers, four images and four text views are present, and keeps only the
 * root and the third text view in the binding. init then sets the toolbar title, hides the
 * toolbar's right menu action and fills that third text view with a step-three intro formatted
 * with the app name, while loadData does nothing. init relies on createBinding having returned an
 * ActivityDeskWidgetGuidBinding, because it casts the generic binding to that type.
 */
package com.talvodex.android.newstoday.ui.deskwidget

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.click.BaseBindingActivity
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.R.id as ResourceIds
import databinding.ActivityDeskWidgetGuidBinding

/**
 * Declared with the generic ViewBinding type, so members reach the concrete binding only by
 * casting.
 */
class DeskWidgetGuidActivity : BaseBindingActivity<ViewBinding>() {
    companion object {
    }
    /**
     * Inflates without attaching to parent (attachToRoot is false) and returns only when all
     * twelve lookups succeed. The root is cast to ConstraintLayout, so a layout with any other
     * root type fails here with a ClassCastException.
     */
    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_desk_widget_guid, parent, false)
        // Each required child is checked in turn; the id of the first missing one is reported.
        var id = ResourceIds.cl_1
        // Example: if cl_1 through iv_1 exist but iv_2 is absent, id was set to iv_2 just before
        // its check, so the error names iv_2 and no text view is looked up.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_1) != null) {
            id = ResourceIds.cl_2
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_2) != null) {
                id = ResourceIds.cl_3
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_3) != null) {
                    id = ResourceIds.cl_4
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_4) != null) {
                        id = ResourceIds.iv_1
                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_1) != null) {
                            id = ResourceIds.iv_2
                            if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_2) != null) {
                                id = ResourceIds.iv_3
                                if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_3) != null) {
                                    id = ResourceIds.iv_4
                                    if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_4) != null) {
                                        id = ResourceIds.tv_1
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_1) != null) {
                                            id = ResourceIds.tv_2
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_2) != null) {
                                                id = ResourceIds.tv_3
                                                // tv3 is the only child kept, because init writes
                                                // its text; the other found views are discarded
                                                // after the check.
                                                val tv3 = ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_3)
                                                if (tv3 != null) {
                                                    id = ResourceIds.tv_4
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_4) != null) {
                                                        return ActivityDeskWidgetGuidBinding(view as ConstraintLayout, tv3)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so the message ends in something
        // like id/iv_2.
        val resourceName = view.resources.getResourceName(id)
        // A layout missing any required child stops the screen from being built, instead of
        // returning a binding with a null view.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * The step-three string is formatted with the app name as its argument, so that resource must
     * take one format argument.
     */
    override fun init() {
        setToolbarTitle(getString(R.string.App_Widget_title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        (binding as ActivityDeskWidgetGuidBinding).tv3.text =
            getString(R.string.App_Widget_Step3_Intro, getString(R.string.App_Name_Real))
    }

    /**
     * Left empty, so the screen shows only what createBinding and init set up.
     */
    override fun loadData() {
    }

}
