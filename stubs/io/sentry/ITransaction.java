// Stand-in for the crash reporting library's transaction (library interface).
package io.sentry;

/**
 * No members here, unlike the library's transaction.
 */
public interface ITransaction {
}
