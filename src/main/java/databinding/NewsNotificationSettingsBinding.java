/*
 * Binds the news_notification_settings layout to three SwitchCompat toggles and one
 * NoticeFreqView. NoticeFreqView comes from the app's own widget package. inflate builds the tree
 * from the layout resource and bind finds each child by id, throwing on the first absent one.
 * Callers read and write switch states through the public fields. The binding keeps no setting
 * values of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.widget.NoticeFreqView;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_notification_settings.xml, written by hand in the shape of a generated binding.
 */
public final class NewsNotificationSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as the app's NoticeFreqView, so the view with this id in the layout must be that class
   * or a subclass of it.
   */
  public final NoticeFreqView notificationNumber;

  public final SwitchCompat switchDisturb;

  public final SwitchCompat switchResident;

  public final SwitchCompat switchSound;

  private NewsNotificationSettingsBinding(LinearLayout rootView, NoticeFreqView notificationNumber, SwitchCompat switchDisturb, SwitchCompat switchResident, SwitchCompat switchSound) {
    this.rootView = rootView;
    this.notificationNumber = notificationNumber;
    this.switchDisturb = switchDisturb;
    this.switchResident = switchResident;
    this.switchSound = switchSound;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsNotificationSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached first so the LinearLayout root is what gets bound. It is added to parent
   * afterwards only when attachToParent is true, in which case parent must be non-null.
   */
  public static NewsNotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is notification_number, switch_disturb, switch_resident, switch_sound. A layout
   * lacking both switch_disturb and switch_sound reports switch_disturb.
   */
  public static NewsNotificationSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.notification_number;
      NoticeFreqView notificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (notificationNumber == null) {
        break missingId;
      }

      id = R.id.switch_disturb;
      SwitchCompat switchDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchDisturb == null) {
        break missingId;
      }

      id = R.id.switch_resident;
      SwitchCompat switchResident = ViewBindings.findChildViewById(rootView, id);
      if (switchResident == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      return new NewsNotificationSettingsBinding((LinearLayout) rootView, notificationNumber, switchDisturb, switchResident, switchSound);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
