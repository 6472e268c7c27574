// Stand-in for TedPermission (io.github.ParkSangGwon:tedpermission-normal), whose core no registry
// here serves. Only the members the app calls: create() gives a builder whose check() asks for the
// permissions (see PermissionBuilder).
package com.gun0912.tedpermission.normal;

import com.gun0912.tedpermission.PermissionBuilder;

public class TedPermission {

    public static Builder create() {
        return new Builder();
    }

    public static class Builder extends PermissionBuilder<Builder> {
    }
}
