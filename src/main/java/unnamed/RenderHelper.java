/*
 * Passes a lambda to Reflection.renderLambdaToString and returns its readable signature text. The
 * private constructor keeps the class from being created.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/** kotlin's Reflection.renderLambdaToString under another name. */
public final class RenderHelper {
    private RenderHelper() {
    }

    public static String renderLambdaToString(FunctionBase<?> lambda) {
        return Reflection.renderLambdaToString(lambda);
    }
}
