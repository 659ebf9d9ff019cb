/*
 * Drawer that draws nothing, with DEFAULT as a shared instance.
 */
package unnamed;

public final class NoOpDrawer extends DrawerBase {
  public static final NoOpDrawer DEFAULT = new NoOpDrawer(0, 0, 3);

  public NoOpDrawer(int first, int second, int third) {
    super(first, second, third);
  }

  @Override
  public final void draw(DrawScope drawScope, DrawOptions drawOptions, DrawTarget drawTarget,
      DrawState drawState, DrawConfig drawConfig) {
    // Only finishes the target and ignores the other arguments.
    drawTarget.finish();
  }
}
