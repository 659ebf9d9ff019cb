/*
 * Holds one ad group's per-ad arrays (states, media entries, durations, MIME types, extras) plus a
 * count and an index. The constructor also builds a parallel array of URIs from the media entries.
 * findNextPendingIndex walks the states array. equals and hashCode compare the stored arrays by
 * content and leave out the derived URIs.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;

public final class AdGroup {

   public final int count;
   public final long[] durationsUs;
   public final GroupExtra[] extras;
   public final int index;
   public final MediaEntry[] mediaItems;
   public final String[] mimeTypes;
   public final int[] states;
   public final Uri[] uris;

   static {
      IntLists.of(0, 1, 2, 3, 4);
      IntLists.of(5, 6, 7, 8, 9);
      FieldKeys.keyFor(10);
      FieldKeys.keyFor(11);
   }

    public AdGroup(int count, int index, int[] states, MediaEntry[] mediaItems, long[] durationsUs, String[] mimeTypes, GroupExtra[] extras) {
      // The states, media entries and extras arrays must share one length, while durations and
      // MIME types are not checked against it.
      Checks.require(states.length == mediaItems.length);
      Checks.require(states.length == extras.length);
      this.count = count;
      this.index = index;
      this.states = states;
      this.mediaItems = mediaItems;
      this.durationsUs = durationsUs;
      this.uris = new Uri[mediaItems.length];
      // Each URI slot mirrors its media entry: a null entry gives a null URI, and a non-null entry
      // must carry a non-null config or requireNonNull throws.
      for (int i = 0;  i < this.uris.length; i++) {
         Uri uri;
         MediaEntry entry = mediaItems[i];
         if (entry == null) {
            uri = null;
         } else {
            EntryConfig config = entry.config;
            Objects.requireNonNull(config);
            uri = config.uri;
         }
         this.uris[i] = uri;
      }
      this.mimeTypes = mimeTypes;
      this.extras = extras;
    }

    // index of the next state 0 or 1 after the given one, or the length if none
    public final int findNextPendingIndex(int index) {
      // The search starts after the given position, so -1 searches from the start; with states {2,
      // 0, 3, 1}, from -1 it returns 1, from 1 it returns 3, and from 3 it returns 4.
      for (int i = index + 1; i < this.states.length; i++) {
         int[] states = this.states;
         if (states[i] == 0 || states[i] == 1) {
            return i;
         }
      }
      return this.states.length;
   }


   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || AdGroup.class != obj.getClass()) {
         return false;
      }
      AdGroup adGroup = (AdGroup) obj;
      return this.count == adGroup.count && this.index == adGroup.index && Arrays.equals(this.mediaItems, adGroup.mediaItems) && Arrays.equals(this.states, adGroup.states) && Arrays.equals(this.durationsUs, adGroup.durationsUs) && Arrays.equals(this.mimeTypes, adGroup.mimeTypes) && Arrays.equals(this.extras, adGroup.extras);
   }

   @Override
   public final int hashCode() {
      // The multipliers 961 and 29791 are 31 squared and 31 cubed, and the trailing + 0 adds
      // nothing; the URI array never enters the hash, which matches equals.
      int hashCode = ((this.count * 31) + this.index) * 961;
      MediaEntry[] entries = this.mediaItems;
      int hashCodeArr = (((((((hashCode + (entries == null ? 0 : Arrays.hashCode(entries))) * 31) + Arrays.hashCode(this.states)) * 31) + Arrays.hashCode(this.durationsUs)) * 29791) + Arrays.hashCode(this.mimeTypes)) * 31;
      return ((hashCodeArr + Arrays.hashCode(this.extras)) * 31) + 0;
   }
}
