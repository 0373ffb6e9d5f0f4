/*
 * Holds direct references to the views of a card layout: title, subtitle and badge text views, a
 * divider, an icon, and the root ConstraintLayout. The fields are final and assigned once, in the
 * constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Provides access to a view binding
 */
public final class CardLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView badge;

    /**
     * Every parameter is marked non-null, so the fields carry that promise, but the constructor
     * itself does not check any of them.
     */
    public CardLayoutBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
                              @NonNull AppCompatImageView appCompatImageView, @NonNull View divider,
                              @NonNull TextView subtitle, @NonNull AppCompatImageView icon,
                              @NonNull TextView badge) {
        this.root = root;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badge = badge;
    }

    /**
     * Returns the ConstraintLayout passed in as root, which meets the ViewBinding contract so that
     * callers can attach the whole card as one view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
