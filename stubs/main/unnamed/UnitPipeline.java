// Stand-in for Compose's EditProcessor: applies edit commands to the current value and keeps the result.
package unnamed;

import java.util.List;

public final class UnitPipeline {
    public CompiledUnit value;

    public UnitPipeline(CompiledUnit value) {
        this.value = value;
    }

    public CompiledUnit combine(List commands) {
        EditBuffer buffer = new EditBuffer(value);
        for (Object command : commands) {
            ((EditUnit) command).applyTo(buffer);
        }
        value = buffer.toValue();
        return value;
    }
}
