// Stand-in for the media player engine's codec callback listener (obfuscated package name).
package feedback;

public class PaymentCallbacks {
}
