// Stand-in for a text-pattern matcher contract.
package unnamed;

public interface CharMatcher {
    boolean matchesPattern(CharSequence charSequence);
}
