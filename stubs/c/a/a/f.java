// Stand-in for EasyPermissions' PermissionCallbacks.
package c.a.a;

import java.util.List;

public interface f {
    // Granted permissions of a request.
    void a(int requestCode, List<String> perms);

    // Denied permissions of a request.
    void b(int requestCode, List<String> perms);
}
