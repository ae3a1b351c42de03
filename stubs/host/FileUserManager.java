// Stand-in for the host's sign-in and user directory: a users file gives each user name a role,
// system-admin, admin or user. A request signs in with HTTP Basic auth under one of those names; the
// password is not checked. No header, or a name not in the file, is anonymous.
package host;

import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;

import jakarta.servlet.http.HttpServletRequest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

class FileUserManager implements UserManager {
    private final Properties roles;

    FileUserManager(Properties roles) {
        this.roles = roles;
    }

    @Override
    public User getRemoteUser(HttpServletRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Basic ")) return null;
        String credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
        String name = credentials.split(":", 2)[0];
        return roles.containsKey(name) ? new User(new UserKey(name)) : null;
    }

    @Override
    public boolean isSystemAdmin(UserKey userKey) {
        return "system-admin".equals(roles.getProperty(userKey.getStringValue()));
    }

    @Override
    public boolean isAdmin(UserKey userKey) {
        return "admin".equals(roles.getProperty(userKey.getStringValue()));
    }

    record User(UserKey key) implements UserProfile, ConfluenceUser {
        @Override
        public UserKey getUserKey() {
            return key;
        }

        @Override
        public UserKey getKey() {
            return key;
        }
    }
}
