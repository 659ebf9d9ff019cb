/*
 * Defers a lookup: invoke passes the stored source to ValueSources.obtain, and mode 0 and every
 * other mode take that same path.
 */
package unnamed;

public final class DeferredValue implements VoidAction {

   public final int mode;
   public final ValueSource source;

   public DeferredValue(ValueSource source, int mode) {
      this.mode = mode;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      ValueSource source = this.source;
      switch (mode) {
         case 0:
            return ValueSources.obtain(source);
         default:
            return ValueSources.obtain(source);
      }
   }
}
