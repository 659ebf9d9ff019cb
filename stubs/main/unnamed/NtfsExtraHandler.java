// Stand-in for Okio's NTFS extra attribute reader: tag 1 holds three little-endian Windows file times.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class NtfsExtraHandler implements Function2<Object, Object, Object> {
    public final ObjectHolder first;
    public final ByteSource input;
    public final ObjectHolder second;
    public final ObjectHolder third;

    public NtfsExtraHandler(ObjectHolder first, ByteSource input, ObjectHolder second, ObjectHolder third) {
        this.first = first;
        this.input = input;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object attributeIdValue, Object attributeSizeValue) {
        int attributeId = (Integer) attributeIdValue;
        long attributeSize = (Long) attributeSizeValue;
        if (attributeId == 1) {
            if (first.value != null) {
                Failures.raise("bad zip: NTFS extra attribute tag 0x0001 repeated");
            }
            if (attributeSize != 24L) {
                Failures.raise("bad zip: NTFS extra attribute tag 0x0001 size != 24");
            }
            first.value = input.readLong();
            second.value = input.readLong();
            third.value = input.readLong();
        }
        return kotlin.Unit.INSTANCE;
    }
}
