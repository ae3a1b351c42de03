// Stand-in for the host's holder of the user signed in for the current request. The host sets it
// before each request and clears it after.
package com.atlassian.confluence.user;

public final class AuthenticatedUserThreadLocal {
    private static final ThreadLocal<ConfluenceUser> user = new ThreadLocal<>();

    private AuthenticatedUserThreadLocal() {
    }

    public static ConfluenceUser get() {
        return user.get();
    }

    public static void set(ConfluenceUser currentUser) {
        user.set(currentUser);
    }
}
