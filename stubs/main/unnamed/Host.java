// Stand-in for the scope an effect / session block is run in (only passed).
package unnamed;

public class Host {
}
