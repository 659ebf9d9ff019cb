// Stand-in for the subtitle-factory contract CodecUtil fulfils (its kind).
package unnamed;

public interface SubtitleFactory {
    int getKind();
}
