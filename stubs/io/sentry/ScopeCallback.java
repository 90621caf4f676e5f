// Stand-in for the crash reporting library's scope callback (library interface).
package io.sentry;

public interface ScopeCallback {
    void run(IScope scope);
}
