/*
 * Saves the refer notice switch into the session user as 1 for on and 0 for off, then marks the
 * activity's settings as changed.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import com.talvodex.android.newstoday.network.rsp.User;
import com.talvodex.android.newstoday.ui.home.NoticeSettingActivity;

import app.news.api.UserSession;

/** Refer通知开关变更监听：更新用户偏好并标记设置已变更 */
public final class ReferNoticeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NoticeSettingActivity activity;

    public ReferNoticeSwitchListener(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        User user = UserSession.INSTANCE.getUser();
        if (user != null) {
            user.setReferNotice(isChecked ? 1 : 0);
            UserSession.INSTANCE.saveUser(user);
        }
        // The flag is set even when no user is in session. The activity then sees a change
        // although nothing was saved.
        activity.settingChanged = true;
    }
}
