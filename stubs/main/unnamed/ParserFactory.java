// Stand-in for Media3's SubtitleParser.Factory.
package unnamed;

public interface ParserFactory {
    boolean supportsFormat(TrackFormat format);

    int getFormatSupport(TrackFormat format);

    ParserSource createParser(TrackFormat format);
}
