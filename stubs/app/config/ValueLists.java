// Stand-in for a Google Mobile Ads SDK internal: the ordered max-ad-content-rating values.
package app.config;

import java.util.Collections;
import java.util.List;

public final class ValueLists {
    public static final List<String> orderedValues = Collections.emptyList();
}
