// Stand-in for a navigation destination as the back stack adds it.
package unnamed;

public class ActionPayload {
    public final String route;

    public ActionPayload(String route) {
        this.route = route;
    }
}
