// Stand-in for Media3's subtitle parser (none is made here).
package unnamed;

public interface ParserSource {
}
