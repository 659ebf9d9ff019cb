// Stand-in for the platform adapter of a Compose transfer function (kind 0 = OETF, 1 = EOTF).
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class ColorSpaceComponent implements DoubleUnaryOperator {
    public final int kind;
    public final DoubleUnaryOperator function;

    public ColorSpaceComponent(int kind, DoubleUnaryOperator function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public double applyAsDouble(double value) {
        return function.applyAsDouble(value);
    }
}
