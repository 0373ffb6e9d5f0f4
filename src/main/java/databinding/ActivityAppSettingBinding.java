// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_app_setting.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.MenuView;

public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * Root the layout is inflated into; bind casts the view it is given to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Each of the sixteen MenuView fields is non-null once built, because bind calls the constructor
   * only after every lookup succeeds.
   */
  public final MenuView menuLocation;

  public final MenuView menuPreference;

  public final MenuView menuBlack;

  public final MenuView menuTopics;

  public final MenuView menuFind;

  public final MenuView menuWidget;

  public final MenuView menuNotificationSettings;

  public final MenuView menuLanguage;

  public final MenuView menuBrowser;

  public final MenuView menuDayNight;

  public final MenuView menuOfflineNews;

  public final MenuView menuUpdate;

  public final MenuView menuClearCache;

  public final MenuView menuAbout;

  public final MenuView menuContact;

  public final MenuView menuLogout;

  /**
   * Private, with parameters in the order bind passes them. Swapping two MenuView arguments would
   * still compile but bind the wrong views.
   */
  private ActivityAppSettingBinding(LinearLayout rootView,
      MenuView menuLocation,
      MenuView menuPreference,
      MenuView menuBlack,
      MenuView menuTopics,
      MenuView menuFind,
      MenuView menuWidget,
      MenuView menuNotificationSettings,
      MenuView menuLanguage,
      MenuView menuBrowser,
      MenuView menuDayNight,
      MenuView menuOfflineNews,
      MenuView menuUpdate,
      MenuView menuClearCache,
      MenuView menuAbout,
      MenuView menuContact,
      MenuView menuLogout) {
    this.rootView = rootView;
    this.menuLocation = menuLocation;
    this.menuPreference = menuPreference;
    this.menuBlack = menuBlack;
    this.menuTopics = menuTopics;
    this.menuFind = menuFind;
    this.menuWidget = menuWidget;
    this.menuNotificationSettings = menuNotificationSettings;
    this.menuLanguage = menuLanguage;
    this.menuBrowser = menuBrowser;
    this.menuDayNight = menuDayNight;
    this.menuOfflineNews = menuOfflineNews;
    this.menuUpdate = menuUpdate;
    this.menuClearCache = menuClearCache;
    this.menuAbout = menuAbout;
    this.menuContact = menuContact;
    this.menuLogout = menuLogout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not applied to any
   * container.
   */
  public static ActivityAppSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root rather than parent, and bind
    // needs that root; the attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a bind failure leaves it already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a view inflated from activity_app_setting. Each of the sixteen ids is searched among
   * rootView's children and their descendants, not rootView itself, and the search stops at the
   * first miss.
   */
  public static ActivityAppSettingBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // The block label and the String missingId declared later share a name; Java keeps labels
    // apart from variables, so both compile.
    missingId: {
      // Lookup order decides what is reported: if menu_location and menu_logout are both absent,
      // only menu_location appears in the exception.
      id = R.id.menu_location;
      MenuView menuLocation = ViewBindings.findChildViewById(rootView, id);
      if (menuLocation == null) {
        break missingId;
      }
      id = R.id.menu_preference;
      MenuView menuPreference = ViewBindings.findChildViewById(rootView, id);
      if (menuPreference == null) {
        break missingId;
      }
      id = R.id.menu_black;
      MenuView menuBlack = ViewBindings.findChildViewById(rootView, id);
      if (menuBlack == null) {
        break missingId;
      }
      id = R.id.menu_topics;
      MenuView menuTopics = ViewBindings.findChildViewById(rootView, id);
      if (menuTopics == null) {
        break missingId;
      }
      id = R.id.menu_find;
      MenuView menuFind = ViewBindings.findChildViewById(rootView, id);
      if (menuFind == null) {
        break missingId;
      }
      id = R.id.menu_widget;
      MenuView menuWidget = ViewBindings.findChildViewById(rootView, id);
      if (menuWidget == null) {
        break missingId;
      }
      id = R.id.menu_notification_settings;
      MenuView menuNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuNotificationSettings == null) {
        break missingId;
      }
      id = R.id.menu_language;
      MenuView menuLanguage = ViewBindings.findChildViewById(rootView, id);
      if (menuLanguage == null) {
        break missingId;
      }
      id = R.id.menu_browser;
      MenuView menuBrowser = ViewBindings.findChildViewById(rootView, id);
      if (menuBrowser == null) {
        break missingId;
      }
      id = R.id.menu_day_night;
      MenuView menuDayNight = ViewBindings.findChildViewById(rootView, id);
      if (menuDayNight == null) {
        break missingId;
      }
      id = R.id.menu_offline_news;
      MenuView menuOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (menuOfflineNews == null) {
        break missingId;
      }
      id = R.id.menu_update;
      MenuView menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }
      id = R.id.menu_clear_cache;
      MenuView menuClearCache = ViewBindings.findChildViewById(rootView, id);
      if (menuClearCache == null) {
        break missingId;
      }
      id = R.id.menu_about;
      MenuView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }
      id = R.id.menu_contact;
      MenuView menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }
      id = R.id.menu_logout;
      MenuView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups returned views. The cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ActivityAppSettingBinding((LinearLayout) rootView, menuLocation, menuPreference, menuBlack, menuTopics, menuFind, menuWidget, menuNotificationSettings, menuLanguage, menuBrowser, menuDayNight, menuOfflineNews, menuUpdate, menuClearCache, menuAbout, menuContact, menuLogout);
    }
    // id still holds the resource id whose lookup failed; here it is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that catch other exception
    // types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
