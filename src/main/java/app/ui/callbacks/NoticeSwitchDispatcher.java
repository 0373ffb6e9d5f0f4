/*
 * Switch listener whose behaviour is chosen by kind. Kind 0 saves the like notice switch into the
 * session user as 1 or 0 and marks the activity's settings as changed. Any other kind relays the
 * event, unchanged, to a wrapped listener. The target's type must match the kind, or the cast
 * throws.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import com.talvodex.android.newstoday.network.rsp.User;
import com.talvodex.android.newstoday.ui.home.NoticeSettingActivity;

import app.news.api.UserSession;

/** 开关监听：点赞通知设置，或转发给包装的监听器 */
public final class NoticeSwitchDispatcher implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public NoticeSwitchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                NoticeSettingActivity activity = (NoticeSettingActivity) target;
                User user = UserSession.INSTANCE.getUser();
                if (user != null) {
                    user.setLikeNotice(isChecked ? 1 : 0);
                    UserSession.INSTANCE.saveUser(user);
                }
                // The settings flag is set even when no user is in session, so nothing may have
                // been saved.
                activity.settingChanged = true;
                return;
            }
            default: {
                CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) target;
                listener.onCheckedChanged(buttonView, isChecked);
                return;
            }
        }
    }
}
