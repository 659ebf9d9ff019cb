// Stand-in for Compose's Rgb colour space: primaries, white point, transfer functions and value range.
package unnamed;

import java.util.function.DoubleUnaryOperator;

public class NamedRgbColorSpace extends ColorSpaceBase {
    public final float[] primaries;
    public final WhitePoint whitePoint;
    public final TransferFunction transferFunction;
    public final DoubleUnaryOperator oetf;
    public final DoubleUnaryOperator eotf;
    public final float minValue;
    public final float maxValue;

    /**
     * Nothing is checked here, unlike Compose's Rgb, which rejects primaries not of length 6 or 9
     * and a minValue not below maxValue.
     */
    public NamedRgbColorSpace(String name, int id, float[] primaries, WhitePoint whitePoint, TransferFunction transferFunction,
            DoubleUnaryOperator oetf, DoubleUnaryOperator eotf, float minValue, float maxValue) {
        super(name, id);
        this.primaries = primaries;
        this.whitePoint = whitePoint;
        this.transferFunction = transferFunction;
        this.oetf = oetf;
        this.eotf = eotf;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
