/*
 * Invoking runs listener directly, with nothing around it.
 */
package listener

/** Runs its listener for the owner's slot [kind]. */
class ListenerWrapper(private val owner: Any?, private val kind: Int, private val listener: () -> Unit) : () -> Unit {
  override fun invoke() = listener()
}
