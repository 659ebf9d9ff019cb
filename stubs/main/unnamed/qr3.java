// Stand-in for Compose's resolved typeface result: k is the platform Typeface.
package unnamed;

public final class qr3 {
    public final Object k;

    public qr3(Object typeface) {
        this.k = typeface;
    }
}
