package app.permission;

import java.util.List;

/**
 * The answer to a runtime permission request: the permissions granted (all of them or some), or
 * those denied (every one of them or some).
 */
public interface PermissionCallback {
  void onPermissionGranted(List<String> permissions, boolean isAllGranted);

  void onPermissionDenied(List<String> permissions, boolean isAllDeny);
}
