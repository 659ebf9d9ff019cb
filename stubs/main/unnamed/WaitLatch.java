// Stand-in for Media3's ConditionVariable: block() waits until open().
package unnamed;

public final class WaitLatch {
    private boolean isOpen;

    public synchronized void open() {
        isOpen = true;
        notifyAll();
    }

    /**
     * Media3's block() throws InterruptedException; this keeps waiting and re-interrupts.
     */
    public synchronized void block() {
        boolean interrupted = false;
        while (!isOpen) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
