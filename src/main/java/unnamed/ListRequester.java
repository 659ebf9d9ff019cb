/*
 * Builds one combined unit from a caller's list and hands it on. processList copies the list, puts
 * a fresh SourceHelper at its front, merges the result through the compiler's pipeline and passes
 * the CompiledUnit that comes back to the callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListRequester {
    public final Player compiler;
    public final Renderer resolver;
    public final CompiledUnit source;
    public final boolean isStrict;
    public final boolean isLenient;
    public final ListenerRegistry listener;
    public final Clock2 handler;
    public final EventBus bridge;
    public final ConfigSet policy;
    public final CallScope defaultContext;
    public final ResultCallback callback;
    public final int maxDepth;

    public ListRequester(
            Player compiler,
            Renderer resolver,
            CompiledUnit source,
            boolean isStrict,
            boolean isLenient,
            ListenerRegistry listener,
            Clock2 handler,
            EventBus bridge,
            ConfigSet policy,
            ResultCallback callback,
            int maxDepth) {
        // defaultContext is the one field not taken from a parameter. It holds the reference that
        // ContinuationSupport.defaultScope has at construction time, so later reassignments of
        // that static field do not reach an existing instance.
        CallScope defaultScope = ContinuationSupport.defaultScope;
        this.compiler = compiler;
        this.resolver = resolver;
        this.source = source;
        this.isStrict = isStrict;
        this.isLenient = isLenient;
        this.listener = listener;
        this.handler = handler;
        this.bridge = bridge;
        this.policy = policy;
        this.defaultContext = defaultScope;
        this.callback = callback;
        this.maxDepth = maxDepth;
    }

    public final void processList(List unitList) {
        UnitPipeline pipeline = compiler.pipeline;
        // Copying first leaves the caller's list untouched. The SourceHelper inserted at index 0
        // comes before every caller entry, so [a, b] becomes [helper, a, b].
        List newList = new ArrayList(unitList);
        Object defaultResolveStream = new SourceHelper();

        newList.add(0, defaultResolveStream);

        CompiledUnit finalUnit = pipeline.combine(newList);
        callback.invoke(finalUnit);
    }
}
