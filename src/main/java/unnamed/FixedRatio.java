/*
 * Reports its scale factor from an animatable float that starts at 1.0 and hands adding, finding
 * and removing context elements to ContextElements; foldWith applies the operation to the initial
 * value and this element.
 */
package unnamed;

public final class FixedRatio implements ScaleElement {

   public final AnimatableFloat ratio = new AnimatableFloat(1.0F);

   @Override
   public final float getScaleFactor() {
      return this.ratio.getFloatValue();
   }

   @Override
   public final ContinuationCallback combineWith(ContinuationCallback context) {
      return ContextElements.combine(this, context);
   }

   @Override
   public final ContextElement getElement(ContextKey key) {
      return ContextElements.find(this, key);
   }

   @Override
   public final ContinuationCallback withoutKey(ContextKey key) {
      return ContextElements.remove(this, key);
   }

   @Override
   public final Object foldWith(CoroutineFunction operation, Object initial) {
      return operation.invoke(initial, this);
   }
}
