/*
 * Handles one zip extra field per call, given its header id and data size, and reads the field's
 * bytes from the stored input. Id 1 is the zip64 field and id 10 is the NTFS field. Other ids do
 * nothing here.
 */
package unnamed;

public final class Zip64ExtraHandler implements CoroutineFunction {
   public final LongHolder atime;
   public final LongHolder compressedSize;
   public final ObjectHolder ctime;
   public final ByteSource headerOffset;
   public final ObjectHolder mtime;
   public final long source;
   public final BooleanHolder uncompressedSize;
   public final LongHolder zip64Flag;
   public final ObjectHolder extraTime;

   public Zip64ExtraHandler(BooleanHolder uncompressedSize, long source, LongHolder compressedSize, ByteSource headerOffset, LongHolder zip64Flag, LongHolder atime, ObjectHolder mtime, ObjectHolder ctime, ObjectHolder extraTime) {
      this.uncompressedSize = uncompressedSize;
      this.source = source;
      this.compressedSize = compressedSize;
      this.headerOffset = headerOffset;
      this.zip64Flag = zip64Flag;
      this.atime = atime;
      this.mtime = mtime;
      this.ctime = ctime;
      this.extraTime = extraTime;
   }

   @Override
   public final Object invoke(Object headerIdValue, Object dataSizeValue) {
      int headerId = (Integer) headerIdValue;
      long dataSize = (Long) dataSizeValue;
      ByteSource input = this.headerOffset;
      if (headerId != 1) {
         if (headerId == 10) {
            if (dataSize < 4L) {
               Failures.raise("bad zip: NTFS extra too short");
               return null;
            }

            // Skips the four reserved bytes, then walks the remaining dataSize - 4 bytes as NTFS
            // sub-fields.
            input.skip(4L);
            ExtraFields.forEach(input, (int) (dataSize - 4L), new NtfsExtraHandler(this.mtime, input, this.ctime, this.extraTime));
         }
      } else {
         BooleanHolder seen = this.uncompressedSize;
         // The uncompressedSize holder serves as a seen flag, so a second zip64 field fails.
         if (seen.value) {
            Failures.raise("bad zip: zip64 extra repeated");
            return null;
         }

         seen.value = true;
         // The stored source value is the minimum data size accepted.
         if (dataSize < this.source) {
            Failures.raise("bad zip: zip64 extra too short");
            return null;
         }

         // a value of 0xFFFFFFFF means the real value follows in this extra field
         LongHolder holder = this.compressedSize;
         // The three holders are read in this fixed order, and each consumes eight bytes only at
         // the marker; with only zip64Flag at the marker, one long is read into it. A
         // compressedSize below the marker is kept, while zip64Flag and atime become 0.
         long current = holder.value;
         holder.value = current == 4294967295L ? input.readLong() : current;
         holder = this.zip64Flag;
         current = holder.value;
         holder.value = current == 4294967295L ? input.readLong() : 0L;
         holder = this.atime;
         holder.value = holder.value == 4294967295L ? input.readLong() : 0L;
      }

      return EmptyResult.INSTANCE;
   }
}
