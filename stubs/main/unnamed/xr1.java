package unnamed;

// Stand-in for Compose's FontFamily.
public class xr1 {
    public final String name;

    public xr1(String name) {
        this.name = name;
    }
}
