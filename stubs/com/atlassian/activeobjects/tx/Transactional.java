// Stand-in for the host's Active Objects annotation that marks an interface's methods as run in one
// transaction.
package com.atlassian.activeobjects.tx;

public @interface Transactional {
}
