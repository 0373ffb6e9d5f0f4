// Hand-written view binding (no Gradle here): the shape of a generated one, for layout fragment_me.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.MenuView;

/**
 * Binds the fragment_me layout: a FrameLayout root holding a NestedScrollView, five views
 * (appIcon, thirdType, loginLabel, ivEditNickName, tvJoinTime), three LinearLayout counters with
 * their TextViews, and sixteen MenuView rows. Both inflate overloads pass the inflated root to
 * bind. bind performs twenty-eight lookups in field order and either builds the binding or throws
 * a NullPointerException naming the first missing ID. The binding only holds references; it sets
 * no text, listeners or visibility. Adding a view means a field, a constructor parameter, a lookup
 * and an argument at the matching position in the constructor call.
 */
public final class FragmentMeBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Every field is looked up from the root, not from inside this scroll view, so moving a view in
   * or out of it needs no change here.
   */
  public final NestedScrollView scrollView;

  /**
   * A Material ShapeableImageView; the assignment in bind throws ClassCastException if the view
   * with app_icon is a plain ImageView.
   */
  public final ShapeableImageView appIcon;

  public final ImageView thirdType;

  public final TextView loginLabel;

  public final ImageView ivEditNickName;

  public final TextView tvJoinTime;

  /**
   * Each counter is a LinearLayout paired with a TextView: layoutRead with readCount, layoutFollow
   * with followNum, layoutFavor with favorNum. The pairs are bound independently, so the TextView
   * need not sit inside its LinearLayout for bind to succeed.
   */
  public final LinearLayout layoutRead;

  public final TextView readCount;

  public final LinearLayout layoutFollow;

  public final TextView followNum;

  public final LinearLayout layoutFavor;

  public final TextView favorNum;

  /**
   * The sixteen MenuView fields from here to menuLogout are bound in this same order inside bind,
   * so the first missing one is the one reported.
   */
  public final MenuView menuMyContent;

  public final MenuView menuPreference;

  public final MenuView menuTopics;

  public final MenuView menuNotify;

  public final MenuView menuFind;

  public final MenuView menuWidget;

  public final MenuView menuLocation;

  public final MenuView menuPermission;

  public final MenuView menuOfflineNews;

  public final MenuView menuBrowser;

  public final MenuView menuDayNight;

  public final MenuView menuClearCache;

  public final MenuView menuAbout;

  public final MenuView menuUpdate;

  public final MenuView menuContact;

  public final MenuView menuLogout;

  /**
   * Private and positional: it takes twenty-nine arguments, and several share a type (sixteen
   * MenuViews, five TextViews, three LinearLayouts). Swapping two in the call inside bind still
   * compiles but wires the wrong view to a field.
   */
  private FragmentMeBinding(FrameLayout rootView,
      NestedScrollView scrollView,
      ShapeableImageView appIcon,
      ImageView thirdType,
      TextView loginLabel,
      ImageView ivEditNickName,
      TextView tvJoinTime,
      LinearLayout layoutRead,
      TextView readCount,
      LinearLayout layoutFollow,
      TextView followNum,
      LinearLayout layoutFavor,
      TextView favorNum,
      MenuView menuMyContent,
      MenuView menuPreference,
      MenuView menuTopics,
      MenuView menuNotify,
      MenuView menuFind,
      MenuView menuWidget,
      MenuView menuLocation,
      MenuView menuPermission,
      MenuView menuOfflineNews,
      MenuView menuBrowser,
      MenuView menuDayNight,
      MenuView menuClearCache,
      MenuView menuAbout,
      MenuView menuUpdate,
      MenuView menuContact,
      MenuView menuLogout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.appIcon = appIcon;
    this.thirdType = thirdType;
    this.loginLabel = loginLabel;
    this.ivEditNickName = ivEditNickName;
    this.tvJoinTime = tvJoinTime;
    this.layoutRead = layoutRead;
    this.readCount = readCount;
    this.layoutFollow = layoutFollow;
    this.followNum = followNum;
    this.layoutFavor = layoutFavor;
    this.favorNum = favorNum;
    this.menuMyContent = menuMyContent;
    this.menuPreference = menuPreference;
    this.menuTopics = menuTopics;
    this.menuNotify = menuNotify;
    this.menuFind = menuFind;
    this.menuWidget = menuWidget;
    this.menuLocation = menuLocation;
    this.menuPermission = menuPermission;
    this.menuOfflineNews = menuOfflineNews;
    this.menuBrowser = menuBrowser;
    this.menuDayNight = menuDayNight;
    this.menuClearCache = menuClearCache;
    this.menuAbout = menuAbout;
    this.menuUpdate = menuUpdate;
    this.menuContact = menuContact;
    this.menuLogout = menuLogout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent supplying layout params. Attachment happens only through
    // the explicit addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMeBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Example: a layout missing only menu_update passes the first twenty-five checks, then breaks
    // with id set to R.id.menu_update. menu_contact and menu_logout are never looked up.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.app_icon;
      ShapeableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }
      // thirdType and ivEditNickName are typed as ImageView, so any ImageView subclass with these
      // IDs passes, a ShapeableImageView included.
      id = R.id.third_type;
      ImageView thirdType = ViewBindings.findChildViewById(rootView, id);
      if (thirdType == null) {
        break missingId;
      }
      id = R.id.login_label;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }
      id = R.id.iv_edit_nick_name;
      ImageView ivEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickName == null) {
        break missingId;
      }
      id = R.id.tv_join_time;
      TextView tvJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTime == null) {
        break missingId;
      }
      id = R.id.layout_read;
      LinearLayout layoutRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutRead == null) {
        break missingId;
      }
      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }
      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }
      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }
      id = R.id.layout_favor;
      LinearLayout layoutFavor = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavor == null) {
        break missingId;
      }
      id = R.id.favor_num;
      TextView favorNum = ViewBindings.findChildViewById(rootView, id);
      if (favorNum == null) {
        break missingId;
      }
      // From here each lookup is typed MenuView. A view with one of these IDs that is not a
      // MenuView fails with ClassCastException at its assignment, instead of breaking out to the
      // missing-ID message.
      id = R.id.menu_my_content;
      MenuView menuMyContent = ViewBindings.findChildViewById(rootView, id);
      if (menuMyContent == null) {
        break missingId;
      }
      id = R.id.menu_preference;
      MenuView menuPreference = ViewBindings.findChildViewById(rootView, id);
      if (menuPreference == null) {
        break missingId;
      }
      id = R.id.menu_topics;
      MenuView menuTopics = ViewBindings.findChildViewById(rootView, id);
      if (menuTopics == null) {
        break missingId;
      }
      id = R.id.menu_notify;
      MenuView menuNotify = ViewBindings.findChildViewById(rootView, id);
      if (menuNotify == null) {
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
      id = R.id.menu_location;
      MenuView menuLocation = ViewBindings.findChildViewById(rootView, id);
      if (menuLocation == null) {
        break missingId;
      }
      id = R.id.menu_permission;
      MenuView menuPermission = ViewBindings.findChildViewById(rootView, id);
      if (menuPermission == null) {
        break missingId;
      }
      id = R.id.menu_offline_news;
      MenuView menuOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (menuOfflineNews == null) {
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
      id = R.id.menu_update;
      MenuView menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }
      id = R.id.menu_contact;
      MenuView menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }
      // This is the last lookup, and control reaches the return only after it succeeds, so every
      // field of a returned binding is non-null.
      id = R.id.menu_logout;
      MenuView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order exactly; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentMeBinding((FrameLayout) rootView, scrollView, appIcon, thirdType, loginLabel, ivEditNickName, tvJoinTime, layoutRead, readCount, layoutFollow, followNum, layoutFavor, favorNum, menuMyContent, menuPreference, menuTopics, menuNotify, menuFind, menuWidget, menuLocation, menuPermission, menuOfflineNews, menuBrowser, menuDayNight, menuClearCache, menuAbout, menuUpdate, menuContact, menuLogout);
    }
    // Reached only through a break; getResourceName turns the stored ID into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
