package unnamed;

public final class RefusedStreamReset extends StreamResetBase {
    @Override
    public final void handle(StreamHandle handle) {
        handle.reset(ErrorCode.REFUSED_STREAM, null);
    }
}
