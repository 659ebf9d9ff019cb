// Stand-in for a part a disposable effect registers (only kept).
package unnamed;

public interface Source {
}
