package unnamed;

// Stand-in for the type of Compose's Composer.Empty marker.
public class ComposerEmptyMarker {
}
