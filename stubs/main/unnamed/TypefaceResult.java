// Stand-in for Compose's resolved typeface result: k is the platform Typeface.
package unnamed;

public final class TypefaceResult {
    public final Object k;

    public TypefaceResult(Object typeface) {
        this.k = typeface;
    }
}
