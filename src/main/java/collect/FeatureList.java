package collect;

import java.util.ArrayList;

/** A list of route feature names. */
public final class FeatureList extends ArrayList<String> {
}
