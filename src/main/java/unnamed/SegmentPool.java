/*
 * Pools spare buffer segments in buckets chosen by the current thread's id, each bucket being a
 * lock-free stack behind an AtomicReference. take and recycle claim a bucket by swapping in the
 * marker and then store the new head. A caller that finds the marker skips the pool.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
   // a bucket holding this marker is in use by another thread
   public static final BufferSegment EMPTY_SEGMENT = new BufferSegment(new byte[0], 0, 0, false);
   public static final int HASH_BUCKET_COUNT;
   public static final AtomicReference[] HEADS;

   static {
      // Rounds down to a power of two so that masking by count minus one works: 4 processors give
      // 7, which becomes 4 buckets.
      int bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
      HASH_BUCKET_COUNT = bucketCount;
      AtomicReference[] heads = new AtomicReference[bucketCount];

      for (int i = 0; i < bucketCount; ++i) {
         heads[i] = new AtomicReference();
      }

      HEADS = heads;
   }

   public static final void recycle(BufferSegment segment) {
      segment.getClass();
      if (segment.next == null && segment.prev == null) {
         if (!segment.shared) {
            int bucket = (int) (Thread.currentThread().getId() & (long) (HASH_BUCKET_COUNT - 1));
            AtomicReference head = HEADS[bucket];
            BufferSegment first = (BufferSegment) head.getAndSet(EMPTY_SEGMENT);
            if (first != EMPTY_SEGMENT) {
               // the head's limit holds the byte count already pooled in this bucket
               int pooled = first != null ? first.limit : 0;
               // Caps each bucket at 65536 bytes, which is eight 8192-byte segments, and a full or
               // busy bucket drops the segment; pooling onto 16384 bytes sets the new head's limit
               // to 24576.
               if (pooled >= 65536) {
                  head.set(first);
               } else {
                  segment.next = first;
                  segment.pos = 0;
                  segment.limit = pooled + 8192;
                  head.set(segment);
               }
            }
         }
      } else {
         ErrorLog.fail("Failed requirement.");
      }
   }

   public static final BufferSegment take() {
      int bucket = (int) (Thread.currentThread().getId() & (long) (HASH_BUCKET_COUNT - 1));
      AtomicReference head = HEADS[bucket];
      BufferSegment empty = EMPTY_SEGMENT;
      BufferSegment first = (BufferSegment) head.getAndSet(EMPTY_SEGMENT);
      if (first == empty) {
         return new BufferSegment();
      } else if (first == null) {
         // The swap left the marker in place, so the empty bucket must be reset to null.
         head.set((BufferSegment) null);
         return new BufferSegment();
      } else {
         head.set(first.next);
         first.next = null;
         first.limit = 0;
         return first;
      }
   }
}
