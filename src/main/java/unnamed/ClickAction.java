package unnamed;

import com.draneren.app.data.model.HomeSection;

/**
 * Click handlers, chosen by kind: 21 switches the recent videos' sort order, 25 opens a home
 * section's "more" link.
 */
public final class ClickAction implements VoidAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        if (kind == 21) {
            ((RecentVideosViewModel) first).setSortOrder((String) second);
        } else {
            ((NavHostController) second).navigate(((HomeSection) first).link);
        }
        return kotlin.Unit.INSTANCE;
    }
}
