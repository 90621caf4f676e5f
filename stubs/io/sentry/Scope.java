// Stand-in for the crash reporting library's scope (library class): keeps its transaction.
package io.sentry;

/**
 * No options constructor or locking here, unlike the library's scope.
 */
public class Scope implements IScope {
    private ITransaction transaction;

    @Override
    public ITransaction getTransaction() {
        return transaction;
    }

    @Override
    public void setTransaction(ITransaction transaction) {
        this.transaction = transaction;
    }

    /** Called with the scope's current transaction. */
    public interface IWithTransaction {
        void accept(ITransaction transaction);
    }
}
