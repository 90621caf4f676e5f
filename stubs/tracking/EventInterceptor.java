// Stand-in for the analytics library's event interceptor interface.
package tracking;

public interface EventInterceptor {
}
