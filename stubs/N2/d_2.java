// Stand-in for the in-app review Flutter plugin (library class): keeps the review info it was given
// (d) and the one whose review flow it launched.
package N2;

import com.google.android.gms.internal.measurement.X1_2;

import io.flutter.plugin.common.MethodChannel;

public class d_2 {
    public i2.a_2 d;
    public i2.a_2 launched;

    public void b(MethodChannel.Result result, X1_2 context, i2.a_2 info) {
        launched = info;
        result.success(null);
    }
}
