/*
 * Handles the full-screen notice switch on the permission manager screen. Turning it on stores
 * true under switch_full_screen_notice in the default MMKV store at once. Turning it off stores
 * nothing and shows a confirmation dialog with texts from the App_FullScreen strings. The dialog's
 * positive button runs PermissionFullScreenClickListener, which keeps the switch off and stores
 * false. Its negative button runs SharedClickListener built with the activity and 3.
 */
package app.settings;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.ui.settings.PermissionManagerActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import ui.click.SharedClickListener;

import ui.dialog.DialogBuilder;

public final class PermissionFullScreenCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionManagerActivity activity;

    public PermissionFullScreenCheckListener(PermissionManagerActivity permissionManagerActivity) {
        this.activity = permissionManagerActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PermissionManagerActivity activity = this.activity;
        PermissionManagerActivity.Companion companion = PermissionManagerActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            // A failed write is caught and dropped, so the switch stays on even when the value was
            // not saved.
            try {
                MMKV.defaultMMKV().encode("switch_full_screen_notice", true);
            } catch (Exception e) {
                e.toString();
            }
        } else {
            // Nothing is saved on this path; the stored value only becomes false if the dialog's
            // positive button is pressed.
            DialogBuilder dialogBuilder = new DialogBuilder();
            String string = activity.getString(R.string.App_FullScreen_Content1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.App_FullScreen_Content1)");
            dialogBuilder.content = string;
            String string1 = activity.getString(R.string.App_FullScreen_Yes);
            Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.App_FullScreen_Yes)");
            dialogBuilder.positiveText = string1;
            String string2 = activity.getString(R.string.App_FullScreen_No);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.App_FullScreen_No)");
            dialogBuilder.negativeText = string2;
            dialogBuilder.negativeClickListener = new SharedClickListener(activity, 3);
            dialogBuilder.positiveClickListener = new PermissionFullScreenClickListener(activity);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            dialogBuilder.show(supportFragmentManager);
        }
    }
}
