/*
 * Hands out permission builders from a static factory; the nested builder's run method just calls
 * the inherited check.
 */
package app.builders;

import com.gun0912.tedpermission.PermissionBuilder;

public class BuilderFactory {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends PermissionBuilder<Builder> {
        public void run() {
            check();
        }

        public Builder(){super();}
    }
}
