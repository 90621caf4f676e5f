// Stand-in for the crash reporting library's scope (library interface): holds the transaction.
package io.sentry;

/**
 * Only the transaction accessors; the library's scope holds much more.
 */
public interface IScope {
    ITransaction getTransaction();

    void setTransaction(ITransaction transaction);
}
