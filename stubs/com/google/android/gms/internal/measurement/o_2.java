// Stand-in for an obfuscated Play services rule-engine rule.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface o_2 {
    Object b(Object scope, List<?> args);
}
