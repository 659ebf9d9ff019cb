// Stand-in for the cast of an autofill value to the platform type.
package unnamed;

import android.view.autofill.AutofillValue;

public final class PlatformCasts {
    private PlatformCasts() {
    }

    public static AutofillValue toAutofillValue(Object value) {
        return (AutofillValue) value;
    }
}
