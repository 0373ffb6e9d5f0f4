/*
 * Positive-button handler for the dialog confirming the full-screen notice is turned off. It sets
 * the switch in the permission notice's binding to unchecked and stores false under
 * switch_full_screen_notice in the default MMKV store.
 */
package app.settings;

import android.view.View;

import com.talvodex.android.newstoday.ui.settings.PermissionManagerActivity;
import com.tencent.mmkv.MMKV;

import databinding.PermissionManagerBinding;
import databinding.PermissionManagerContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionFullScreenClickListener implements View.OnClickListener {
    public final PermissionManagerActivity activity;

    public PermissionFullScreenClickListener(PermissionManagerActivity permissionManagerActivity) {
        this.activity = permissionManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PermissionManagerActivity activity = this.activity;
        PermissionManagerActivity.Companion companion = PermissionManagerActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PermissionManagerContentBinding binding = ((PermissionManagerBinding) activity.getBinding()).permissionNotice.binding;
        // If the notice's binding was never set, this throws before either the switch or the
        // stored value is touched.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.fullScreenSwitch.setChecked(false);
        // A failed write is swallowed, leaving the switch off while the stored value may still
        // hold true.
        try {
            MMKV.defaultMMKV().encode("switch_full_screen_notice", false);
        } catch (Exception e) {
            e.toString();
        }
    }
}
