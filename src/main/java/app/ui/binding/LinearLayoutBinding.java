/*
 * View binding for a LinearLayout root holding six image views, three text views and an inner
 * LinearLayout. Each constructor argument after the root is stored in two fields: a positional
 * name such as firstImage and a toolbar name such as actionBack. Both fields of a pair therefore
 * always point to the same view. getRoot returns the first argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final AppCompatImageView firstImage;
    @NonNull
    public final AppCompatImageView secondImage;
    @NonNull
    public final AppCompatImageView thirdImage;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final AppCompatImageView fourthImage;
    @NonNull
    public final AppCompatImageView fifthImage;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageView actionBack;
    @NonNull
    public final AppCompatImageView actionLeftMainMenu;
    @NonNull
    public final AppCompatImageView actionRightMainMenu;
    @NonNull
    public final TextView actionRightTextMenu;
    @NonNull
    public final AppCompatImageView actionRightViceMenu;
    @NonNull
    public final AppCompatImageView actionRightViceMenu2;
    @NonNull
    public final TextView bgTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout toolbar;

    /**
     * Arguments map in order to root, back, left main menu, right main menu, right text menu,
     * right vice menu, right vice menu 2, bg title, title and toolbar. Swapping two of the same
     * type still compiles but binds the wrong view to both names.
     */
    public LinearLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView appCompatImageView5, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.firstImage = appCompatImageView;
        this.secondImage = appCompatImageView2;
        this.thirdImage = appCompatImageView3;
        this.firstLabel = textView;
        this.fourthImage = appCompatImageView4;
        this.fifthImage = appCompatImageView5;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        // footerLayout and toolbar both receive the last argument, the inner layout, which is
        // separate from the root.
        this.footerLayout = linearLayout2;
        // The same views under the ids of layout_base_toolbar.
        this.actionBack = appCompatImageView;
        this.actionLeftMainMenu = appCompatImageView2;
        this.actionRightMainMenu = appCompatImageView3;
        this.actionRightTextMenu = textView;
        this.actionRightViceMenu = appCompatImageView4;
        this.actionRightViceMenu2 = appCompatImageView5;
        this.bgTitle = textView2;
        this.title = textView3;
        this.toolbar = linearLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer layout, not the toolbar, so attaching the root brings every bound view
        // with it.
        return this.rootLayout;
    }
}
