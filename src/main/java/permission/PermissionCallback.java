package permission;

import com.gun0912.tedpermission.PermissionListener;

/**
 * The screens' name for the permission builder's listener: onPermissionGranted() and
 * onPermissionDenied(deniedPermissions).
 */
public interface PermissionCallback extends PermissionListener {
}
