/*
 * Runs one of eleven three-argument callbacks, chosen by the kind stored at construction, with
 * payload and extra as the two captured objects that each branch casts to its own types. Branches
 * 0 to 5 and 7 emit UI through the ComposerImpl given as the second argument and return Unit.
 * Branch 6 turns a fling velocity and two bounds into a Float snap target. Branch 8 and the
 * default branch return a Modifier, and branch 9 sets a TypefaceSpan on a Spannable range. Any
 * kind outside 0 to 9 runs the default branch, and arguments of the wrong type fail with
 * ClassCastException.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.draneren.app.data.model.HomeSection;
import com.draneren.app.data.model.Video;

import java.util.Iterator;
import java.util.List;

/**
 * Instances hold no mutable state: the three final fields are set once, and each call of f reads
 * them into locals before dispatching.
 */
public final class ComposeSwitchLambda implements FlowCallback {
    /**
     * Selects the branch of f; 0 to 9 have their own cases, and every other value, negative ones
     * included, goes to the default branch.
     */
    public final int kind;
    /**
     * First captured object, cast per kind: a HomeUiState for 0, a SnappingPagerState for 6 and a
     * Spannable for 9, for example.
     */
    public final Object payload;
    /**
     * Second captured object, cast per kind: a NavHostController for 0, 1 and 7, a LayoutDir for 6
     * and a FontResolutionContext for 9, for example.
     */
    public final Object extra;

    /**
     * Stores the three values without checks, so a mismatch between kind and the object types only
     * shows up as a ClassCastException when f runs.
     */
    public ComposeSwitchLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final Object f(Object arg1, Object arg2, Object arg3) {
        int kind = this.kind;
        // This is the result of branch 6, and every path through that branch overwrites it.
        float snapTarget = 0.0f;
        // These locals are shared by several branches. modifier is the base for the size, padding
        // and pointer modifiers built here. empty is compared with values read back through
        // composer.P() to decide whether a new cached object is built. unit is returned by every
        // UI branch and by the span branch.
        ModifierCompanion modifier = ModifierCompanion.b;
        ComposerEmptyMarker empty = ComposerCompanionAlias.a;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object extra = this.extra;
        Object payload = this.payload;
        // Starts at 0 and is changed only in branch 6; branch 9 also reads it as its fallback font
        // style of 0, so changing this initial value would change that fallback too.
        int direction = 0;
        switch (kind) {
            // Branch 0 lays out the home sections in one column: the first banner section goes
            // through hw1.c, and every other section gets a header and a horizontal list.
            case 0:
                {
                    List sections = ((HomeUiState) payload).sections;
                    NavHostController navigator = (NavHostController) extra;
                    BoxScopeInstance columnScope = (BoxScopeInstance) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    int changed = (Integer) arg3;
                    columnScope.getClass();
                    // When this check is false, nothing below is emitted; the branch goes straight
                    // to composer.V() and returns Unit.
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        // scrollModifier, rather than the plain companion modifier, is what oh.m0
                        // turns into the column's materialized modifier below.
                        Modifier scrollModifier = bl1.l0(SizeModifiers.c, bl1.j0(composer), true);
                        ColumnMeasurePolicy columnPolicy = ColumnMeasurePolicyFactory.a(bl1.e, ComposeConstants.w, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        PersistentCompositionLocalMap localMap = composer.l();
                        Modifier materialized = oh.m0(composer, scrollModifier);
                        ComposeUiNodeCompanion.c.getClass();
                        LayoutNodeConstructor nodeFactory = ComposeUiNode.b;
                        // From d0 to the last Updater call is the node setup. The composer.S field
                        // picks k(nodeFactory) or n0(), and then policy, locals, key hash, reuse
                        // check and modifier are written in that order. The row, box and body
                        // column in branch 3 repeat this sequence.
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        Updater.f(composer, ComposeUiNode.f, columnPolicy);
                        Updater.f(composer, ComposeUiNode.e, localMap);
                        Updater.b(composer, keyHash, ComposeUiNode.g);
                        Updater.e(composer, ComposeUiNode.h);
                        Updater.f(composer, ComposeUiNode.d, materialized);
                        // Index of the first banner section, or -1 if there is none.
                        Iterator iterator = sections.iterator();
                        int bannerIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                bannerIndex = -1;
                                break;
                            }
                            if (((HomeSection) iterator.next()).type.equals("banner")) {
                                break;
                            }
                            // For section types "row", "banner", "banner" the loop stops with
                            // bannerIndex 1, so only the first banner takes the banner path below
                            // and the second one is rendered as an ordinary section.
                            bannerIndex++;
                        }
                        // Each a0 key in this loop is matched by a p(false) on the same path,
                        // including arms that emit nothing; keep one a0/p(false) pair per arm when
                        // adding branches.
                        composer.a0(262370677);
                        Iterator sectionIterator = sections.iterator();
                        int index = 0;
                        while (sectionIterator.hasNext()) {
                            Object next = sectionIterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                km.R();
                                throw null;
                            }
                            HomeSection section = (HomeSection) next;
                            // Only the section whose position equals bannerIndex takes this path;
                            // with bannerIndex -1 no position matches, so every section gets a
                            // header and a list.
                            if (index == bannerIndex) {
                                composer.a0(1429195422);
                                List items = section.items;
                                // The stored OpenVideoOnClick is reused unless
                                // composer.h(navigator) reports true or the slot read back still
                                // holds the empty marker; only then is a new one built and stored
                                // with k0.
                                boolean navigatorChanged = composer.h(navigator);
                                Object remembered = composer.P();
                                if (navigatorChanged || remembered == empty) {
                                    remembered = new OpenVideoOnClick(navigator, 3);
                                    composer.k0(remembered);
                                }
                                hw1.c(items, (OneArgFunction) remembered, composer, 0);
                                composer.p(false);
                            } else {
                                composer.a0(1429635653);
                                VoidAction onHeaderClick;
                                // A header click handler is built only for a non-empty link. With
                                // an empty link, onHeaderClick stays null, and the a0/p(false)
                                // pair is still emitted so both arms match.
                                if (section.link.length() > 0) {
                                    composer.a0(1430060291);
                                    // The non-short-circuit | runs both composer.h calls on every
                                    // pass, so the navigator check is never skipped when the
                                    // section check already reports true.
                                    boolean invalid = composer.h(section) | composer.h(navigator);
                                    Object remembered = composer.P();
                                    if (invalid || remembered == empty) {
                                        remembered = new ClickAction(25, section, navigator);
                                        composer.k0(remembered);
                                    }
                                    onHeaderClick = (VoidAction) remembered;
                                    composer.p(false);
                                } else {
                                    composer.a0(1430509387);
                                    composer.p(false);
                                    onHeaderClick = null;
                                }
                                String title = section.title;
                                String subtitle = section.subtitle;
                                // The subtitle reaches rt0.c as null whenever
                                // BlankTextCheck.f0(subtitle) is true.
                                rt0.c(title, null, BlankTextCheck.f0(subtitle) ? null : subtitle, null, onHeaderClick, composer, 0, 10);
                                float screenWidth = ((Configuration) composer.j(AndroidCompositionLocals.a)).screenWidthDp;
                                // Card width is the screen width in dp minus 16 and 24, divided by
                                // 2.4 for "grid" sections and by 2.8 for any other type; at 360 dp
                                // a grid gives 320 / 2.4 ≈ 133.3, and any other type gives 320 /
                                // 2.8 ≈ 114.3.
                                float visibleItems = section.type.equals("grid") ? 2.4f : 2.8f;
                                Dp itemWidth = new Dp((screenWidth - 16.0f - 24.0f) / visibleItems);
                                Dp minWidth = new Dp(108.0f);
                                Dp maxWidth = new Dp(168.0f);
                                // With the fixed bounds 108 and 168 this test is false;
                                // ThrowHelpers.coerceInFailure and the null return are reached
                                // only if maxWidth is set below minWidth.
                                if (minWidth.compareTo(maxWidth) > 0) {
                                    ThrowHelpers.coerceInFailure("Cannot coerce value to an empty range: maximum ", maxWidth,
                                            " is less than minimum ", minWidth, 46);
                                    return null;
                                }
                                // Clamps the width into 108..168. At 280 dp a non-grid section
                                // gives 240 / 2.8 ≈ 85.7 and is raised to 108. At 600 dp it gives
                                // 560 / 2.8 = 200 and is lowered to 168.
                                if (itemWidth.compareTo(minWidth) < 0) {
                                    itemWidth = minWidth;
                                } else if (itemWidth.compareTo(maxWidth) > 0) {
                                    itemWidth = maxWidth;
                                }
                                PaddingValuesImpl contentPadding = wh1.g(2);
                                SpacedByAlignment alignment = new SpacedByAlignment(1, (byte) 0);
                                ArrangementSpacedBy arrangement = new ArrangementSpacedBy(12.0f, true, alignment);
                                boolean sectionChanged = composer.h(section);
                                float width = itemWidth.k;
                                // The clamped width joins the rebuild condition through
                                // composer.c(width), next to the section and navigator checks, all
                                // joined with non-short-circuit |.
                                boolean invalid = sectionChanged | composer.c(width) | composer.h(navigator);
                                Object remembered = composer.P();
                                if (invalid || remembered == empty) {
                                    remembered = new VideoCards(section, width, navigator, 1);
                                    composer.k0(remembered);
                                }
                                // The stored VideoCards, built with this section, width and
                                // navigator, is the content function passed to
                                // LazyListComposables.d, along with contentPadding and the 12-unit
                                // spacedBy arrangement.
                                LazyListComposables.d(null, null, contentPadding, arrangement, null, null, false, null, (OneArgFunction) remembered, composer, 24960, 491);
                                composer.p(false);
                            }
                            // index advances once per section, in step with the count used by the
                            // banner search, so the comparison with bannerIndex uses the same
                            // numbering.
                            index = nextIndex;
                        }
                        // This matches a0(262370677) before the loop. After the qv0.h call with a
                        // 24-unit SizeModifiers.e, p(true) matches the d0 that began the column.
                        composer.p(false);
                        qv0.h(composer, SizeModifiers.e(modifier, 24.0f));
                        composer.p(true);
                        return unit;
                    }
                    composer.V();
                    return unit;
                }
            // Branch 1 passes LocalSnackbarHost.a.a(playerState) to vh1.a, with content from k24.I
            // wrapping a NavHost built from the navigator and the padding argument.
            case 1:
                {
                    PlayerState playerState = (PlayerState) payload;
                    NavHostController navigator = (NavHostController) extra;
                    PaddingValues padding = (PaddingValues) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    int changed = (Integer) arg3;
                    padding.getClass();
                    // When neither bit of mask 6 is set, this fills in 4 if composer.f(padding) is
                    // true and 2 otherwise. For example, changed 16 with a false result becomes
                    // 18, so (changed & 0x13) == 18 and S gets false as its second argument.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(padding) ? 4 : 2;
                    }
                    if (composer.S(changed & 1, (changed & 0x13) != 18)) {
                        vh1.a(LocalSnackbarHost.a.a(playerState), k24.I(-1474062061, new NavHost(1, navigator, padding), composer), composer, 56);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            // Branch 2 fills a TextContextMenuScope by running the content function on it, then
            // calls its a method with the menu state.
            case 2:
                {
                    OneArgFunction content = (OneArgFunction) payload;
                    TextContextMenuState state = (TextContextMenuState) extra;
                    ColumnScopeInstance scope = (ColumnScopeInstance) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    int changed = (Integer) arg3;
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        Object remembered = composer.P();
                        // The scope is created only when the slot is empty; no other check is
                        // made, so the same instance serves every later pass.
                        if (remembered == empty) {
                            remembered = new TextContextMenuScope();
                            composer.k0(remembered);
                        }
                        TextContextMenuScope builder = (TextContextMenuScope) remembered;
                        // Because that instance is reused, whatever its a collection held from an
                        // earlier pass is dropped before content.b runs on it again.
                        builder.a.clear();
                        content.b(builder);
                        builder.a(state, composer, 0);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            // Branch 3 builds a video detail panel: a header row with a resource text and a close
            // box wired to onClose, then a bl1.H call, then a body column with the video title,
            // source chips and description.
            case 3:
                {
                    VoidAction onClose = (VoidAction) payload;
                    Video video = (Video) extra;
                    ColumnScopeInstance scope = (ColumnScopeInstance) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    int changed = (Integer) arg3;
                    scope.getClass();
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        // verticalArrangement and horizontalAlignment are kept in locals because
                        // the body column below reuses them for its own measure policy.
                        Arrangement verticalArrangement = bl1.e;
                        HorizontalAlignment horizontalAlignment = ComposeConstants.w;
                        ColumnMeasurePolicy columnPolicy = ColumnMeasurePolicyFactory.a(verticalArrangement, horizontalAlignment, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        PersistentCompositionLocalMap localMap = composer.l();
                        Modifier materialized = oh.m0(composer, modifier);
                        ComposeUiNodeCompanion.c.getClass();
                        LayoutNodeConstructor nodeFactory = ComposeUiNode.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        // The setters and reuseCheck are held in locals because the row, the close
                        // box and the body column below write through the same ones.
                        ComposeUiNodeSetter setMeasurePolicy = ComposeUiNode.f;
                        Updater.f(composer, setMeasurePolicy, columnPolicy);
                        ComposeUiNodeSetter setLocalMap = ComposeUiNode.e;
                        Updater.f(composer, setLocalMap, localMap);
                        Integer boxedKeyHash = keyHash;
                        ComposeUiNodeSetter setKeyHash = ComposeUiNode.g;
                        Updater.b(composer, boxedKeyHash, setKeyHash);
                        NodeReuseCheck reuseCheck = ComposeUiNode.h;
                        Updater.e(composer, reuseCheck);
                        ComposeUiNodeSetter setModifier = ComposeUiNode.d;
                        Updater.f(composer, setModifier, materialized);
                        Modifier headerPadding = wh1.Y(modifier, 16.0f, 8.0f, 16.0f, 12.0f);
                        VerticalAlignment centerVertically = ComposeConstants.v;
                        // The row is set up before the outer column is closed, so it sits inside
                        // that column and uses the same nodeFactory.
                        RowMeasurePolicy rowPolicy = RowMeasurePolicyFactory.a(bl1.c, centerVertically, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.T);
                        PersistentCompositionLocalMap rowLocalMap = composer.l();
                        Modifier rowModifier = oh.m0(composer, headerPadding);
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        Updater.f(composer, setMeasurePolicy, rowPolicy);
                        Updater.f(composer, setLocalMap, rowLocalMap);
                        // ox0.t receives the row's key hash, setKeyHash and reuseCheck, the same
                        // values the outer column passes separately to Updater.b and Updater.e.
                        ox0.t(rowKeyHash, composer, setKeyHash, composer, reuseCheck);
                        Updater.f(composer, setModifier, rowModifier);
                        MaterialText.b(uv0.Z(2131492918, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, MaterialTypography.l(composer), composer, 0, 0,
                                131070);
                        // This call, with a LayoutWeightModifier of 1.0f, sits between the header
                        // text and the close box in the row.
                        qv0.h(composer, new LayoutWeightModifier(1.0f, true));
                        Modifier closeSize = vh1.n(SizeModifiers.i(modifier, 30.0f), RoundedCornerShape.f);
                        StaticProvidableCompositionLocal colors = LocalColorScheme.a;
                        // The close box modifier stacks size 30, RoundedCornerShape.f, the
                        // scheme's i color through k24.k, and finally vh1.m with onClose; onClose
                        // is referenced nowhere else in this branch.
                        Modifier closeModifier = vh1.m(k24.k(closeSize, ((ColorScheme) composer.j(colors)).i, km.u), false, null, onClose, 15);
                        BoxMeasurePolicy boxPolicy = BoxMeasurePolicyFactory.d(ComposeConstants.p, false);
                        int boxKeyHash = Long.hashCode(composer.T);
                        PersistentCompositionLocalMap boxLocalMap = composer.l();
                        Modifier boxModifier = oh.m0(composer, closeModifier);
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        Updater.f(composer, setMeasurePolicy, boxPolicy);
                        Updater.f(composer, setLocalMap, boxLocalMap);
                        ox0.t(boxKeyHash, composer, setKeyHash, composer, reuseCheck);
                        Updater.f(composer, setModifier, boxModifier);
                        ImageVector closeIcon = bl1.T();
                        String closeLabel = uv0.Z(2131492898, composer);
                        long iconTint = ((ColorScheme) composer.j(colors)).k;
                        // The 20-unit icon sits in the 30-unit box, tinted with the scheme's k
                        // color, which the description text below also uses.
                        MaterialIcon.a(closeIcon, closeLabel, SizeModifiers.i(modifier, 20.0f), iconTint, composer, 384, 0);
                        // The first p(true) matches the box's d0 and the second matches the row's,
                        // so the bl1.H call after them is emitted in the outer column.
                        composer.p(true);
                        composer.p(true);
                        bl1.H(null, 0.5f, ((ColorScheme) composer.j(colors)).t, composer, 48, 1);
                        // The body column's modifier starts from the same bl1.l0 and bl1.j0
                        // pairing as the branch 0 column, then wh1.Y applies 16, 16, 16, 32.
                        Modifier bodyPadding = wh1.Y(bl1.l0(modifier, bl1.j0(composer), true), 16.0f, 16.0f, 16.0f, 32.0f);
                        ColumnMeasurePolicy bodyPolicy = ColumnMeasurePolicyFactory.a(verticalArrangement, horizontalAlignment, composer, 0);
                        int bodyKeyHash = Long.hashCode(composer.T);
                        PersistentCompositionLocalMap bodyLocalMap = composer.l();
                        Modifier bodyModifier = oh.m0(composer, bodyPadding);
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        Updater.f(composer, setMeasurePolicy, bodyPolicy);
                        Updater.f(composer, setLocalMap, bodyLocalMap);
                        ox0.t(bodyKeyHash, composer, setKeyHash, composer, reuseCheck);
                        Updater.f(composer, setModifier, bodyModifier);
                        MaterialText.b(video.getTitle(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, MaterialTypography.l(composer), composer, 0, 0, 131070);
                        qv0.h(composer, SizeModifiers.e(modifier, 12.0f));
                        SpacedByAlignment ogVar2 = new SpacedByAlignment(1, (byte) 0);
                        ArrangementSpacedBy ahVar2 = new ArrangementSpacedBy(8.0f, true, ogVar2);
                        SpacedByAlignment ogVar3 = new SpacedByAlignment(1, (byte) 0);
                        // nr0.c gets two 8-unit spacedBy arrangements, each with its own
                        // SpacedByAlignment, and content that wraps VideoSourceChips for this
                        // video under key -532934401.
                        nr0.c(null, ahVar2, new ArrangementSpacedBy(8.0f, true, ogVar3), null, 0, 0, k24.I(-532934401, new VideoSourceChips(video, 1), composer),
                                composer, 1573296, 57);
                        qv0.h(composer, SizeModifiers.e(modifier, 16.0f));
                        String description = video.getDescription();
                        // A null description becomes an empty string, so MaterialText.b always
                        // receives a non-null text.
                        String descriptionText = description == null ? "" : description;
                        TextStyle descriptionStyle = TextStyle.a(MaterialTypography.g(composer), 0L, 0L, null, null, 0L, rt0.u(24), null, 16646143);
                        MaterialText.b(descriptionText, null, ((ColorScheme) composer.j(colors)).k, 0L, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131066);
                        // These two calls match the body column's d0 and then the outer column's,
                        // closing the panel.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            // Branch 4 shows a sort-order text only while the recent video list is non-empty; with
            // no videos it emits just an a0/p(false) pair with a different key.
            case 4:
                {
                    RecentVideosViewModel recentVideosViewModel = (RecentVideosViewModel) payload;
                    ComposeState uiState = (ComposeState) extra;
                    RowScope rowScope = (RowScope) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    int changed = (Integer) arg3;
                    rowScope.getClass();
                    if (composer.S(1 & changed, (changed & 0x11) != 16)) {
                        if (!((RecentVideosUiState) uiState.getValue()).videos.isEmpty()) {
                            composer.a0(-1588334148);
                            // Tapping the chip toggles between "recent" and "title" ordering.
                            String nextSortOrder;
                            // Only the exact string "recent" maps to "title"; "title" and any
                            // other value map back to "recent".
                            if (((RecentVideosUiState) uiState.getValue()).sortOrder.equals("recent")) {
                                nextSortOrder = "title";
                            } else {
                                nextSortOrder = "recent";
                            }
                            // The label follows the current order, not nextSortOrder: the first
                            // resource id when the order is "recent", the second one otherwise.
                            String label = uv0.Z(((RecentVideosUiState) uiState.getValue()).sortOrder.equals("recent") ? 2131493138 : 2131493139, composer);
                            long fontSize = rt0.u(14);
                            FontWeight fontWeight = FontWeight.m;
                            long lineHeight = rt0.u(20);
                            StaticProvidableCompositionLocal colors = LocalColorScheme.a;
                            long styleColor = ((ColorScheme) composer.j(colors)).j;
                            FontFamily fontFamily = FontFamilyCompanion.a;
                            TextStyle labelStyle = new TextStyle(styleColor, fontSize, fontWeight, 0L, 0, lineHeight, fontFamily, 15597560);
                            long textColor = ((ColorScheme) composer.j(colors)).d;
                            Modifier shaped = vh1.n(modifier, RoundedCornerShape.e);
                            // The rebuild condition checks the view model with composer.h and
                            // nextSortOrder with composer.f, so a new target order is part of
                            // deciding whether a new ClickAction(21, ...) is built.
                            boolean invalid = composer.h(recentVideosViewModel) | composer.f(nextSortOrder);
                            Object remembered = composer.P();
                            if (invalid || remembered == empty) {
                                remembered = new ClickAction(21, recentVideosViewModel, nextSortOrder);
                                composer.k0(remembered);
                            }
                            MaterialText.b(label, wh1.W(vh1.m(shaped, false, null, (VoidAction) remembered, 15), 12.0f, 8.0f), textColor, 0L, 0L, null, 0L, 0,
                                    false, 0, 0, labelStyle, composer, 0, 0, 131064);
                            composer.p(false);
                        } else {
                            composer.a0(-1587644150);
                            composer.p(false);
                        }
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            // Branch 5 places a title and an optional subtitle in a column positioned through
            // boxScope.a with ComposeConstants.r, padded by wh1.Z.
            case 5:
                {
                    String title = (String) payload;
                    String subtitle = (String) extra;
                    BoxScopeInstance boxScope = (BoxScopeInstance) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    int changed = (Integer) arg3;
                    boxScope.getClass();
                    // This is the same flag fill-in as branch 1, applied to boxScope: 4 when
                    // composer.f(boxScope) is true and 2 otherwise, and only when both bits of
                    // mask 6 are clear.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(boxScope) ? 4 : 2;
                    }
                    if (composer.S(changed & 1, (changed & 0x13) != 18)) {
                        Modifier padded = wh1.Z(boxScope.a(modifier, ComposeConstants.r), 16.0f, 0.0f, 16.0f, 16.0f, 2);
                        ColumnMeasurePolicy columnPolicy = ColumnMeasurePolicyFactory.a(bl1.e, ComposeConstants.w, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        PersistentCompositionLocalMap localMap = composer.l();
                        Modifier materialized = oh.m0(composer, padded);
                        ComposeUiNodeCompanion.c.getClass();
                        LayoutNodeConstructor nodeFactory = ComposeUiNode.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        Updater.f(composer, ComposeUiNode.f, columnPolicy);
                        Updater.f(composer, ComposeUiNode.e, localMap);
                        Updater.b(composer, keyHash, ComposeUiNode.g);
                        Updater.e(composer, ComposeUiNode.h);
                        Updater.f(composer, ComposeUiNode.d, materialized);
                        TextStyle titleStyle = MaterialTypography.h(composer);
                        StaticProvidableCompositionLocal colors = LocalColorScheme.a;
                        // Title and subtitle share color n and the same text arguments, and differ
                        // only in typography style.
                        MaterialText.b(title, null, ((ColorScheme) composer.j(colors)).n, 0L, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110586);
                        // A null or empty subtitle skips its text but still emits an a0/p(false)
                        // pair under another key; a subtitle made only of spaces is still shown.
                        if (subtitle != null && subtitle.length() != 0) {
                            composer.a0(1321911961);
                            TextStyle subtitleStyle = MaterialTypography.j(composer);
                            MaterialText.b(subtitle, null, ((ColorScheme) composer.j(colors)).n, 0L, 0L, null, 0L, 2, false, 1, 0, subtitleStyle, composer, 0, 24960,
                                    110586);
                            composer.p(false);
                        } else {
                            composer.a0(1322148801);
                            composer.p(false);
                        }
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            // Branch 6 returns one of the two bounds, or whichever bound the branch's rules pick,
            // as the snap target for a fling.
            case 6:
                {
                    // Picks the snap bound from the fling velocity and the current page offset.
                    SnappingPagerState pagerState = (SnappingPagerState) payload;
                    LayoutDir layoutDirection = (LayoutDir) extra;
                    float velocity = (Float) arg1;
                    float lowerBound = (Float) arg2;
                    float upperBound = (Float) arg3;
                    // forward starts from nr0.z on the velocity and is inverted for non-vertical
                    // pagers whenever the layout direction is not Ltr, which swaps which bound
                    // counts as forward.
                    boolean forward = nr0.z(pagerState, velocity);
                    if (pagerState.n().e != Orientation.Vertical && layoutDirection != LayoutDir.Ltr) {
                        if (!forward) {
                            forward = true;
                        } else {
                            forward = false;
                        }
                    }
                    int pageSize = pagerState.n().b;
                    float pageOffset;
                    // A zero page size would make the division give Infinity or NaN, so the offset
                    // is set to 0 instead.
                    if (pageSize == 0) {
                        pageOffset = 0.0f;
                    } else {
                        pageOffset = nr0.l(pagerState) / pageSize;
                    }
                    // The int cast truncates toward zero, so the fraction keeps the sign of
                    // pageOffset: 2.7 gives 0.7 and -1.3 gives -0.3, which is why its absolute
                    // value is tested next.
                    float offsetFraction = pageOffset - (int) pageOffset;
                    PagerDensity density = pagerState.q;
                    // Speeds at or above density.z(400.0f) set direction 1 for positive and 2 for
                    // negative velocity; slower flings keep direction 0 and are decided by
                    // position.
                    if (!(Math.abs(velocity) < density.z(400.0f))) {
                        if (velocity > 0.0f) {
                            direction = 1;
                        } else {
                            direction = 2;
                        }
                    }
                    if (direction == 0) {
                        // More than half a page past a boundary, the choice follows forward:
                        // upperBound when forward is true, lowerBound otherwise. For example, a
                        // fraction of 0.7 with forward true gives upperBound.
                        if (Math.abs(offsetFraction) > 0.5f) {
                            if (!forward) {
                                snapTarget = lowerBound;
                            } else {
                                snapTarget = upperBound;
                            }
                        } else {
                            float absOffset = Math.abs(pageOffset);
                            PagerDensity pagerDensity = pagerState.q;
                            PagerSnapDefaults snapDefaults = SharedPagerSnapDefaults.a;
                            // The threshold is min(z(56), p() / 2) / p(); if p() is 1000 and z(56)
                            // is 150, it is 0.15. It is compared with the whole pageOffset, not
                            // the fraction. At or past the threshold, forward true picks
                            // lowerBound. Below it, the smaller-magnitude bound wins, so lower
                            // -100 and upper 900 give lowerBound.
                            if (absOffset >= Math.abs(Math.min(pagerDensity.z(56.0f), pagerState.p() / 2.0f) / pagerState.p()) ? forward
                                    : Math.abs(lowerBound) < Math.abs(upperBound)) {
                                snapTarget = lowerBound;
                            } else {
                                snapTarget = upperBound;
                            }
                        }
                    } else if (direction != 1) {
                        if (direction == 2) {
                            snapTarget = lowerBound;
                        }
                    } else {
                        snapTarget = upperBound;
                    }
                    // Returned boxed as a Float, unlike the Unit returned by the UI branches.
                    return snapTarget;
                }
            // Branch 7 passes VideoListItems, built from listState and navigator, as the content
            // of LazyListComposables.b, with padding 16, 4, 16, 16 and zero spacing.
            case 7:
                {
                    ComposeMutableState listState = (ComposeMutableState) payload;
                    NavHostController navigator = (NavHostController) extra;
                    BoxScopeInstance boxScope = (BoxScopeInstance) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    int changed = (Integer) arg3;
                    boxScope.getClass();
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        PaddingValuesImpl contentPadding = new PaddingValuesImpl(16.0f, 4.0f, 16.0f, 16.0f);
                        SpacedByAlignment alignment = new SpacedByAlignment(1, (byte) 0);
                        ArrangementSpacedBy arrangement = new ArrangementSpacedBy(0.0f, true, alignment);
                        // listState goes through composer.f and navigator through composer.h; if
                        // either is true, or the slot is empty, a new VideoListItems with kind 2
                        // is built.
                        boolean invalid = composer.f(listState) | composer.h(navigator);
                        Object remembered = composer.P();
                        if (invalid || remembered == empty) {
                            remembered = new VideoListItems(listState, navigator, 2);
                            composer.k0(remembered);
                        }
                        LazyListComposables.b(null, null, contentPadding, arrangement, null, null, false, null, (OneArgFunction) remembered, composer, 24576, 491);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            // Branch 8 returns the Modifier that modifierFactory builds from a provider over an
            // animated Offset, where the animation is driven toward the Offset from
            // targetProvider.
            case 8:
                {
                    VoidAction targetProvider = (VoidAction) payload;
                    OneArgFunction modifierFactory = (OneArgFunction) extra;
                    Modifier receiver = (Modifier) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    ((Integer) arg3).getClass();
                    composer.a0(759876635);
                    Object rememberedTarget = composer.P();
                    // The state is created only while the slot is empty, so the targetProvider
                    // seen on the first pass is the one kept; a different provider on a later call
                    // is not read here.
                    if (rememberedTarget == empty) {
                        rememberedTarget = SnapshotStateFunctions.w(targetProvider);
                        composer.k0(rememberedTarget);
                    }
                    ComposeState targetState = (ComposeState) rememberedTarget;
                    Object rememberedAnimatable = composer.P();
                    if (rememberedAnimatable == empty) {
                        // The animatable starts from the target's current packed Offset rather
                        // than from zero, and like the state above it is built once.
                        long initial = ((androidx.compose.ui.geometry.Offset) targetState.getValue()).packedValue;
                        androidx.compose.ui.geometry.Offset initialValue = new androidx.compose.ui.geometry.Offset(initial);
                        TwoWayConverter converter = OffsetAnimationDefaults.b;
                        long threshold = OffsetAnimationDefaults.c;
                        androidx.compose.ui.geometry.Offset visibilityThreshold = new androidx.compose.ui.geometry.Offset(threshold);
                        rememberedAnimatable = new AnimatableCompat(initialValue, converter, visibilityThreshold, 8);
                        composer.k0(rememberedAnimatable);
                    }
                    AnimatableCompat animatable = (AnimatableCompat) rememberedAnimatable;
                    boolean animatableChanged = composer.h(animatable);
                    Object rememberedEffect = composer.P();
                    // A new AnimateToTargetEffect is built only when composer.h(animatable) is
                    // true or the slot is empty; it is then passed to wh1.d together with unit.
                    if (animatableChanged || rememberedEffect == empty) {
                        rememberedEffect = new AnimateToTargetEffect(targetState, animatable, null, 0);
                        composer.k0(rememberedEffect);
                    }
                    wh1.d(composer, (TwoArgFunction) rememberedEffect, unit);
                    AnimationValueState animatedValue = animatable.c;
                    boolean valueChanged = composer.f(animatedValue);
                    Object rememberedProvider = composer.P();
                    if (valueChanged || rememberedProvider == empty) {
                        rememberedProvider = new AnimatedValueProvider(animatedValue, 1);
                        composer.k0(rememberedProvider);
                    }
                    // modifierFactory receives only the provider over animatable.c, not the Offset
                    // itself, and whatever Modifier it returns is the result of this branch.
                    Modifier animatedModifier = (Modifier) modifierFactory.b((VoidAction) rememberedProvider);
                    // This matches a0(759876635) at the start of the branch and must run before
                    // the return.
                    composer.p(false);
                    return animatedModifier;
                }
            // Branch 9 resolves a Typeface from the SpanStyle's family, weight, style and
            // synthesis, and sets it on the spannable from start to end.
            case 9:
                {
                    Spannable spannable = (Spannable) payload;
                    FontResolutionContext resolver = (FontResolutionContext) extra;
                    SpanStyle spanStyle = (SpanStyle) arg1;
                    int start = (Integer) arg2;
                    int end = (Integer) arg3;
                    FontFamily fontFamily = spanStyle.f;
                    FontWeight weight = spanStyle.c;
                    // Missing style fields fall back to weight FontWeight.p, style 0 and synthesis 65535.
                    FontWeight fontWeight = weight == null ? FontWeight.p : weight;
                    FontStyle style = spanStyle.d;
                    int fontStyle = style != null ? style.a : direction;
                    FontSynthesis synthesis = spanStyle.e;
                    int fontSynthesis = synthesis != null ? synthesis.a : 65535;
                    TypefaceCache typefaceHolder = (TypefaceCache) resolver.l;
                    // The lookup goes through FontFamilyResolver.b on typefaceHolder.o with the
                    // family and the three values resolved above.
                    TypefaceResult resolved = ((FontFamilyResolver) typefaceHolder.o).b(fontFamily, fontWeight, fontStyle, fontSynthesis);
                    Typeface typeface;
                    if (!(resolved instanceof TypefaceResult)) {
                        TypefaceDirtyTrackerLinkedList previous = typefaceHolder.t;
                        Object value = (typefaceHolder.t = new TypefaceDirtyTrackerLinkedList(resolved, previous)).n;
                        value.getClass();
                        typeface = (Typeface) value;
                    } else {
                        // The typeface comes from resolved.k; getClass() makes a null value fail
                        // here with NullPointerException before any span is set.
                        Object value = resolved.k;
                        value.getClass();
                        typeface = (Typeface) value;
                    }
                    // start and end pass unchanged from arg2 and arg3, so the caller must supply a
                    // range that is valid for this spannable.
                    spannable.setSpan(new TypefaceSpan(1, typeface), start, end, 33);
                    return unit;
                }
            // The default branch returns a pointer-input Modifier keyed on the interaction source,
            // whose handler receives a stored coroutine scope, a pending-state holder and the
            // wrapped callback.
            default:
                {
                    OneArgFunction callback = (OneArgFunction) payload;
                    MutableInteractionSource key = (MutableInteractionSource) extra;
                    Modifier receiver = (Modifier) arg1;
                    ComposerImpl composer = (ComposerImpl) arg2;
                    ((Integer) arg3).getClass();
                    composer.a0(-102778667);
                    Object rememberedScope = composer.P();
                    // The coroutine scope from wh1.D is created only when the slot is empty and is
                    // kept for later passes.
                    if (rememberedScope == empty) {
                        rememberedScope = wh1.D(composer);
                        composer.k0(rememberedScope);
                    }
                    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) rememberedScope;
                    Object rememberedState = composer.P();
                    if (rememberedState == empty) {
                        // pendingState starts as null and is passed to both the canceller and the
                        // handler below, so they work on the same holder.
                        rememberedState = SnapshotStateFunctions.O(null);
                        composer.k0(rememberedState);
                    }
                    ComposeMutableState pendingState = (ComposeMutableState) rememberedState;
                    // latestCallback wraps callback through SnapshotStateFunctions.a0, and this
                    // wrapper, not callback itself, is what the handler receives.
                    ComposeMutableState latestCallback = SnapshotStateFunctions.a0(callback, composer);
                    boolean keyChanged = composer.f(key);
                    Object rememberedDisposable = composer.P();
                    // When composer.f(key) is true, a new PendingPressCanceller over the same
                    // pendingState is built; wh1.b then receives it together with key.
                    if (keyChanged || rememberedDisposable == empty) {
                        rememberedDisposable = new PendingPressCanceller(6, pendingState, key);
                        composer.k0(rememberedDisposable);
                    }
                    wh1.b(key, (OneArgFunction) rememberedDisposable, composer);
                    // All three checks run because they are joined with non-short-circuit |, so a
                    // new scope, key or latestCallback each count toward building a new handler.
                    boolean invalid = composer.h(coroutineScope) | composer.f(key) | composer.f(latestCallback);
                    Object rememberedHandler = composer.P();
                    if (invalid || rememberedHandler == empty) {
                        rememberedHandler = new PressTrackingPointerHandler(coroutineScope, pendingState, key, latestCallback);
                        composer.k0(rememberedHandler);
                    }
                    Modifier pointerModifier = PointerInputModifier.a(modifier, key, (PointerInputEventHandler) rememberedHandler);
                    // This matches a0(-102778667) before the pointer Modifier is returned.
                    composer.p(false);
                    return pointerModifier;
                }
        }
    }
}
