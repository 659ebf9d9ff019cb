// Stand-in for what a disposable effect registers while composed: its sink, context and source.
package unnamed;

public final class Wrapper {
    public final Sink2 sink;
    public final Context2 context;
    public final Source source;

    public Wrapper(Sink2 sink, Context2 context, Source source) {
        this.sink = sink;
        this.context = context;
        this.source = source;
    }
}
