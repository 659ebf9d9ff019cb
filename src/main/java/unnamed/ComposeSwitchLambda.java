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
 * One object holds ten composable or callback bodies, chosen by kind; payload and extra are the
 * two captured values, and their types depend on kind. Any kind outside 0 to 9 runs the default
 * branch.
 */
public final class ComposeSwitchLambda implements p31 {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public ComposeSwitchLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final Object f(Object arg1, Object arg2, Object arg3) {
        int kind = this.kind;
        float snapTarget = 0.0f;
        x02 modifier = x02.b;
        m9 empty = d40.a;
        kotlin.Unit unit = ct3.a;
        Object extra = this.extra;
        Object payload = this.payload;
        // Zero means no fling in case 6; case 9 also reads it as the fallback font style of 0.
        int direction = 0;
        switch (kind) {
            case 0:
                {
                    List sections = ((HomeUiState) payload).sections;
                    x52 navigator = (x52) extra;
                    yq columnScope = (yq) arg1;
                    m40 composer = (m40) arg2;
                    int changed = (Integer) arg3;
                    // Fails with NullPointerException if the scope argument is null.
                    columnScope.getClass();
                    // Bit 0 and bit 4 of changed decide skipping: (changed & 0x11) == 16 means bit
                    // 4 set and bit 0 clear. When S returns false, the else path calls V instead
                    // of emitting.
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        a12 scrollModifier = bl1.l0(n73.c, bl1.j0(composer), true);
                        t00 columnPolicy = r00.a(bl1.e, j4.w, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        og2 localMap = composer.l();
                        a12 materialized = oh.m0(composer, scrollModifier);
                        a40.c.getClass();
                        h50 nodeFactory = z30.b;
                        // In this code each d0 is later closed by p(true), and each a0 by
                        // p(false). The pairs nest, so moving a close call changes which node or
                        // group it ends.
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        wq3.f(composer, z30.f, columnPolicy);
                        wq3.f(composer, z30.e, localMap);
                        wq3.b(composer, keyHash, z30.g);
                        wq3.e(composer, z30.h);
                        wq3.f(composer, z30.d, materialized);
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
                            bannerIndex++;
                        }
                        composer.a0(262370677);
                        Iterator sectionIterator = sections.iterator();
                        int index = 0;
                        while (sectionIterator.hasNext()) {
                            Object next = sectionIterator.next();
                            int nextIndex = index + 1;
                            // The index can only turn negative after passing Integer.MAX_VALUE,
                            // and the loop never goes on with a negative index.
                            if (index < 0) {
                                km.R();
                                throw null;
                            }
                            HomeSection section = (HomeSection) next;
                            // Only the first "banner" section is drawn as a banner; any later
                            // "banner" section goes through the header-and-row path.
                            if (index == bannerIndex) {
                                // Each branch opens its own keyed group so values remembered in
                                // one branch are not read back in the other.
                                composer.a0(1429195422);
                                List items = section.items;
                                boolean navigatorChanged = composer.h(navigator);
                                Object remembered = composer.P();
                                // The item callback is rebuilt when the navigator changes or the
                                // slot is still empty.
                                if (navigatorChanged || remembered == empty) {
                                    remembered = new lg(navigator, 3);
                                    composer.k0(remembered);
                                }
                                hw1.c(items, (a31) remembered, composer, 0);
                                composer.p(false);
                            } else {
                                composer.a0(1429635653);
                                y21 onHeaderClick;
                                // The header is clickable only when the section has a non-empty
                                // link; otherwise onHeaderClick stays null.
                                if (section.link.length() > 0) {
                                    composer.a0(1430060291);
                                    boolean invalid = composer.h(section) | composer.h(navigator);
                                    Object remembered = composer.P();
                                    if (invalid || remembered == empty) {
                                        remembered = new ob(25, section, navigator);
                                        composer.k0(remembered);
                                    }
                                    onHeaderClick = (y21) remembered;
                                    composer.p(false);
                                } else {
                                    // This is an empty group so both branches leave the same group
                                    // nesting.
                                    composer.a0(1430509387);
                                    composer.p(false);
                                    onHeaderClick = null;
                                }
                                String title = section.title;
                                String subtitle = section.subtitle;
                                rt0.c(title, null, id3.f0(subtitle) ? null : subtitle, null, onHeaderClick, composer, 0, 10);
                                float screenWidth = ((Configuration) composer.j(g8.a)).screenWidthDp;
                                // 16 and 24 dp are taken off the screen width first. At 360 dp:
                                // (360 - 40) / 2.8 ≈ 114.3 dp, or / 2.4 ≈ 133.3 dp for "grid".
                                float visibleItems = section.type.equals("grid") ? 2.4f : 2.8f;
                                vm0 itemWidth = new vm0((screenWidth - 16.0f - 24.0f) / visibleItems);
                                vm0 minWidth = new vm0(108.0f);
                                vm0 maxWidth = new vm0(168.0f);
                                if (minWidth.compareTo(maxWidth) > 0) {
                                    gh.j("Cannot coerce value to an empty range: maximum ", maxWidth,
                                            " is less than minimum ", minWidth, 46);
                                    return null;
                                }
                                // Width is clamped to 108..168 dp. At 300 dp, 260 / 2.8 ≈ 92.9
                                // becomes 108; at 600 dp, 560 / 2.8 = 200 becomes 168.
                                if (itemWidth.compareTo(minWidth) < 0) {
                                    itemWidth = minWidth;
                                } else if (itemWidth.compareTo(maxWidth) > 0) {
                                    itemWidth = maxWidth;
                                }
                                kd2 contentPadding = wh1.g(2);
                                og alignment = new og(1, (byte) 0);
                                ah arrangement = new ah(12.0f, true, alignment);
                                boolean sectionChanged = composer.h(section);
                                float width = itemWidth.k;
                                // The width is part of the key, so a new screen width rebuilds the
                                // row content.
                                boolean invalid = sectionChanged | composer.c(width) | composer.h(navigator);
                                Object remembered = composer.P();
                                if (invalid || remembered == empty) {
                                    remembered = new s8(section, width, navigator, 1);
                                    composer.k0(remembered);
                                }
                                hr0.d(null, null, contentPadding, arrangement, null, null, false, null, (a31) remembered, composer, 24960, 491);
                                composer.p(false);
                            }
                            index = nextIndex;
                        }
                        composer.p(false);
                        // A 24 dp spacer follows the last section.
                        qv0.h(composer, n73.e(modifier, 24.0f));
                        composer.p(true);
                        return unit;
                    }
                    composer.V();
                    return unit;
                }
            case 1:
                {
                    PlayerState playerState = (PlayerState) payload;
                    x52 navigator = (x52) extra;
                    id2 padding = (id2) arg1;
                    m40 composer = (m40) arg2;
                    int changed = (Integer) arg3;
                    padding.getClass();
                    // When bits 1 and 2 are both zero, the composer is asked about padding: 4 if
                    // it changed, 2 if not.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(padding) ? 4 : 2;
                    }
                    // Skipping needs (changed & 0x13) == 18, which is bits 1 and 4 set and bit 0
                    // clear. An unchanged padding (2) plus bit 4 gives 18.
                    if (composer.S(changed & 1, (changed & 0x13) != 18)) {
                        vh1.a(rg.a.a(playerState), k24.I(-1474062061, new f5(1, navigator, padding), composer), composer, 56);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 2:
                {
                    a31 content = (a31) payload;
                    k70 state = (k70) extra;
                    u00 scope = (u00) arg1;
                    m40 composer = (m40) arg2;
                    int changed = (Integer) arg3;
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        // The builder is remembered once with no key and reused on every pass.
                        Object remembered = composer.P();
                        if (remembered == empty) {
                            remembered = new l70();
                            composer.k0(remembered);
                        }
                        l70 builder = (l70) remembered;
                        // It is cleared before content refills it, so entries from the previous
                        // pass do not pile up.
                        builder.a.clear();
                        content.b(builder);
                        builder.a(state, composer, 0);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 3:
                {
                    y21 onClose = (y21) payload;
                    Video video = (Video) extra;
                    u00 scope = (u00) arg1;
                    m40 composer = (m40) arg2;
                    int changed = (Integer) arg3;
                    scope.getClass();
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        // Four nested layouts follow: the outer column, a header row, the close
                        // box inside that row, and a scrolling body column.
                        yg verticalArrangement = bl1.e;
                        mo horizontalAlignment = j4.w;
                        t00 columnPolicy = r00.a(verticalArrangement, horizontalAlignment, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        og2 localMap = composer.l();
                        a12 materialized = oh.m0(composer, modifier);
                        a40.c.getClass();
                        h50 nodeFactory = z30.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        vc setMeasurePolicy = z30.f;
                        wq3.f(composer, setMeasurePolicy, columnPolicy);
                        vc setLocalMap = z30.e;
                        wq3.f(composer, setLocalMap, localMap);
                        Integer boxedKeyHash = keyHash;
                        vc setKeyHash = z30.g;
                        wq3.b(composer, boxedKeyHash, setKeyHash);
                        c7 reuseCheck = z30.h;
                        wq3.e(composer, reuseCheck);
                        vc setModifier = z30.d;
                        wq3.f(composer, setModifier, materialized);
                        a12 headerPadding = wh1.Y(modifier, 16.0f, 8.0f, 16.0f, 12.0f);
                        no centerVertically = j4.v;
                        ix2 rowPolicy = hx2.a(bl1.c, centerVertically, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.T);
                        og2 rowLocalMap = composer.l();
                        a12 rowModifier = oh.m0(composer, headerPadding);
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        wq3.f(composer, setMeasurePolicy, rowPolicy);
                        wq3.f(composer, setLocalMap, rowLocalMap);
                        // The remaining nodes reuse the same setters and node factory taken from
                        // the outer column.
                        ox0.t(rowKeyHash, composer, setKeyHash, composer, reuseCheck);
                        wq3.f(composer, setModifier, rowModifier);
                        il3.b(uv0.Z(2131492918, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, eq3.l(composer), composer, 0, 0,
                                131070);
                        qv0.h(composer, new en1(1.0f, true));
                        a12 closeSize = vh1.n(n73.i(modifier, 30.0f), ru3.f);
                        sc3 colors = q00.a;
                        // onClose is attached to the 30 dp close box, which holds a 20 dp icon.
                        a12 closeModifier = vh1.m(k24.k(closeSize, ((qu3) composer.j(colors)).i, km.u), false, null, onClose, 15);
                        vw1 boxPolicy = mq.d(j4.p, false);
                        int boxKeyHash = Long.hashCode(composer.T);
                        og2 boxLocalMap = composer.l();
                        a12 boxModifier = oh.m0(composer, closeModifier);
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        wq3.f(composer, setMeasurePolicy, boxPolicy);
                        wq3.f(composer, setLocalMap, boxLocalMap);
                        ox0.t(boxKeyHash, composer, setKeyHash, composer, reuseCheck);
                        wq3.f(composer, setModifier, boxModifier);
                        sc1 closeIcon = bl1.T();
                        String closeLabel = uv0.Z(2131492898, composer);
                        long iconTint = ((qu3) composer.j(colors)).k;
                        mb1.a(closeIcon, closeLabel, n73.i(modifier, 20.0f), iconTint, composer, 384, 0);
                        // The first close ends the box, the second ends the header row.
                        composer.p(true);
                        composer.p(true);
                        bl1.H(null, 0.5f, ((qu3) composer.j(colors)).t, composer, 48, 1);
                        a12 bodyPadding = wh1.Y(bl1.l0(modifier, bl1.j0(composer), true), 16.0f, 16.0f, 16.0f, 32.0f);
                        t00 bodyPolicy = r00.a(verticalArrangement, horizontalAlignment, composer, 0);
                        int bodyKeyHash = Long.hashCode(composer.T);
                        og2 bodyLocalMap = composer.l();
                        a12 bodyModifier = oh.m0(composer, bodyPadding);
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        wq3.f(composer, setMeasurePolicy, bodyPolicy);
                        wq3.f(composer, setLocalMap, bodyLocalMap);
                        ox0.t(bodyKeyHash, composer, setKeyHash, composer, reuseCheck);
                        wq3.f(composer, setModifier, bodyModifier);
                        il3.b(video.getTitle(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, eq3.l(composer), composer, 0, 0, 131070);
                        qv0.h(composer, n73.e(modifier, 12.0f));
                        og ogVar2 = new og(1, (byte) 0);
                        ah ahVar2 = new ah(8.0f, true, ogVar2);
                        og ogVar3 = new og(1, (byte) 0);
                        nr0.c(null, ahVar2, new ah(8.0f, true, ogVar3), null, 0, 0, k24.I(-532934401, new ki0(video, 1), composer),
                                composer, 1573296, 57);
                        qv0.h(composer, n73.e(modifier, 16.0f));
                        String description = video.getDescription();
                        // A null description is shown as an empty text.
                        String descriptionText = description == null ? "" : description;
                        bm3 descriptionStyle = bm3.a(eq3.g(composer), 0L, 0L, null, null, 0L, rt0.u(24), null, 16646143);
                        il3.b(descriptionText, null, ((qu3) composer.j(colors)).k, 0L, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131066);
                        // The first close ends the body column, the second ends the outer column.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 4:
                {
                    RecentVideosViewModel recentVideosViewModel = (RecentVideosViewModel) payload;
                    dc3 uiState = (dc3) extra;
                    jx2 rowScope = (jx2) arg1;
                    m40 composer = (m40) arg2;
                    int changed = (Integer) arg3;
                    rowScope.getClass();
                    if (composer.S(1 & changed, (changed & 0x11) != 16)) {
                        // The sort chip is shown only when there is at least one video; otherwise
                        // an empty group keeps the nesting the same.
                        if (!((RecentVideosUiState) uiState.getValue()).videos.isEmpty()) {
                            composer.a0(-1588334148);
                            // Tapping the chip toggles between "recent" and "title" ordering.
                            String nextSortOrder;
                            if (((RecentVideosUiState) uiState.getValue()).sortOrder.equals("recent")) {
                                nextSortOrder = "title";
                            } else {
                                nextSortOrder = "recent";
                            }
                            // The label follows the current order, while a tap applies
                            // nextSortOrder.
                            String label = uv0.Z(((RecentVideosUiState) uiState.getValue()).sortOrder.equals("recent") ? 2131493138 : 2131493139, composer);
                            long fontSize = rt0.u(14);
                            f21 fontWeight = f21.m;
                            long lineHeight = rt0.u(20);
                            sc3 colors = q00.a;
                            long styleColor = ((qu3) composer.j(colors)).j;
                            xr1 fontFamily = ur3.a;
                            bm3 labelStyle = new bm3(styleColor, fontSize, fontWeight, 0L, 0, lineHeight, fontFamily, 15597560);
                            long textColor = ((qu3) composer.j(colors)).d;
                            a12 shaped = vh1.n(modifier, ru3.e);
                            // nextSortOrder flips whenever sortOrder changes, so the click handler
                            // is rebuilt after every toggle.
                            boolean invalid = composer.h(recentVideosViewModel) | composer.f(nextSortOrder);
                            Object remembered = composer.P();
                            if (invalid || remembered == empty) {
                                remembered = new ob(21, recentVideosViewModel, nextSortOrder);
                                composer.k0(remembered);
                            }
                            il3.b(label, wh1.W(vh1.m(shaped, false, null, (y21) remembered, 15), 12.0f, 8.0f), textColor, 0L, 0L, null, 0L, 0,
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
            case 5:
                {
                    String title = (String) payload;
                    String subtitle = (String) extra;
                    yq boxScope = (yq) arg1;
                    m40 composer = (m40) arg2;
                    int changed = (Integer) arg3;
                    boxScope.getClass();
                    if ((changed & 6) == 0) {
                        changed |= composer.f(boxScope) ? 4 : 2;
                    }
                    if (composer.S(changed & 1, (changed & 0x13) != 18)) {
                        // Padding is 16 dp on the sides and bottom and 0 on top.
                        a12 padded = wh1.Z(boxScope.a(modifier, j4.r), 16.0f, 0.0f, 16.0f, 16.0f, 2);
                        t00 columnPolicy = r00.a(bl1.e, j4.w, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        og2 localMap = composer.l();
                        a12 materialized = oh.m0(composer, padded);
                        a40.c.getClass();
                        h50 nodeFactory = z30.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        wq3.f(composer, z30.f, columnPolicy);
                        wq3.f(composer, z30.e, localMap);
                        wq3.b(composer, keyHash, z30.g);
                        wq3.e(composer, z30.h);
                        wq3.f(composer, z30.d, materialized);
                        bm3 titleStyle = eq3.h(composer);
                        sc3 colors = q00.a;
                        il3.b(title, null, ((qu3) composer.j(colors)).n, 0L, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110586);
                        // The subtitle is skipped when it is null or empty.
                        if (subtitle != null && subtitle.length() != 0) {
                            composer.a0(1321911961);
                            bm3 subtitleStyle = eq3.j(composer);
                            il3.b(subtitle, null, ((qu3) composer.j(colors)).n, 0L, 0L, null, 0L, 2, false, 1, 0, subtitleStyle, composer, 0, 24960,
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
            case 6:
                {
                    // Picks the snap bound from the fling velocity and the current page offset.
                    ge2 pagerState = (ge2) payload;
                    LayoutDir layoutDirection = (LayoutDir) extra;
                    float velocity = (Float) arg1;
                    float lowerBound = (Float) arg2;
                    float upperBound = (Float) arg3;
                    boolean forward = nr0.z(pagerState, velocity);
                    // For a horizontal pager in a layout direction other than Ltr, the forward
                    // flag is inverted.
                    if (pagerState.n().e != Orientation.Vertical && layoutDirection != LayoutDir.Ltr) {
                        if (!forward) {
                            forward = true;
                        } else {
                            forward = false;
                        }
                    }
                    int pageSize = pagerState.n().b;
                    float pageOffset;
                    // A zero page size would divide by zero, so the offset is taken as 0.
                    if (pageSize == 0) {
                        pageOffset = 0.0f;
                    } else {
                        pageOffset = nr0.l(pagerState) / pageSize;
                    }
                    // Truncation toward zero keeps the sign: 1.7 gives 0.7 and -1.7 gives -0.7.
                    float offsetFraction = pageOffset - (int) pageOffset;
                    eh0 density = pagerState.q;
                    // Speeds below density.z(400) count as no fling. The negated test makes a NaN
                    // velocity count as a fling, and since NaN > 0 is false it gets direction 2.
                    if (!(Math.abs(velocity) < density.z(400.0f))) {
                        if (velocity > 0.0f) {
                            direction = 1;
                        } else {
                            direction = 2;
                        }
                    }
                    // With no fling and more than half a page passed, the bound is picked by the
                    // forward flag.
                    if (direction == 0) {
                        if (Math.abs(offsetFraction) > 0.5f) {
                            if (!forward) {
                                snapTarget = lowerBound;
                            } else {
                                snapTarget = upperBound;
                            }
                        } else {
                            float absOffset = Math.abs(pageOffset);
                            eh0 pagerDensity = pagerState.q;
                            he2 snapDefaults = ie2.a;
                            // The threshold is min(z(56), p() / 2) / p(). If z(56) gives 150 and
                            // p() is 1000, it is 0.15. Below it, the bound with the smaller
                            // magnitude wins.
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
                    return snapTarget;
                }
            case 7:
                {
                    // Unlike the other branches, listState is keyed with f rather than h.
                    x32 listState = (x32) payload;
                    x52 navigator = (x52) extra;
                    yq boxScope = (yq) arg1;
                    m40 composer = (m40) arg2;
                    int changed = (Integer) arg3;
                    boxScope.getClass();
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        kd2 contentPadding = new kd2(16.0f, 4.0f, 16.0f, 16.0f);
                        og alignment = new og(1, (byte) 0);
                        ah arrangement = new ah(0.0f, true, alignment);
                        boolean invalid = composer.f(listState) | composer.h(navigator);
                        Object remembered = composer.P();
                        if (invalid || remembered == empty) {
                            remembered = new rv(listState, navigator, 2);
                            composer.k0(remembered);
                        }
                        hr0.b(null, null, contentPadding, arrangement, null, null, false, null, (a31) remembered, composer, 24576, 491);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 8:
                {
                    y21 targetProvider = (y21) payload;
                    a31 modifierFactory = (a31) extra;
                    a12 receiver = (a12) arg1;
                    m40 composer = (m40) arg2;
                    ((Integer) arg3).getClass();
                    composer.a0(759876635);
                    // The target state is created only on the first pass. A different
                    // targetProvider in later passes is not picked up.
                    Object rememberedTarget = composer.P();
                    if (rememberedTarget == empty) {
                        rememberedTarget = os0.w(targetProvider);
                        composer.k0(rememberedTarget);
                    }
                    dc3 targetState = (dc3) rememberedTarget;
                    Object rememberedAnimatable = composer.P();
                    // The animatable starts at the current target value and is never recreated
                    // here.
                    if (rememberedAnimatable == empty) {
                        long initial = ((androidx.compose.ui.geometry.Offset) targetState.getValue()).packedValue;
                        androidx.compose.ui.geometry.Offset initialValue = new androidx.compose.ui.geometry.Offset(initial);
                        zq3 converter = h33.b;
                        long threshold = h33.c;
                        androidx.compose.ui.geometry.Offset visibilityThreshold = new androidx.compose.ui.geometry.Offset(threshold);
                        rememberedAnimatable = new dd(initialValue, converter, visibilityThreshold, 8);
                        composer.k0(rememberedAnimatable);
                    }
                    dd animatable = (dd) rememberedAnimatable;
                    boolean animatableChanged = composer.h(animatable);
                    Object rememberedEffect = composer.P();
                    // The effect is rebuilt only when the animatable instance changes, and it is
                    // passed with unit as its key.
                    if (animatableChanged || rememberedEffect == empty) {
                        rememberedEffect = new g33(targetState, animatable, null, 0);
                        composer.k0(rememberedEffect);
                    }
                    wh1.d(composer, (o31) rememberedEffect, unit);
                    pe animatedValue = animatable.c;
                    boolean valueChanged = composer.f(animatedValue);
                    Object rememberedProvider = composer.P();
                    // The provider given to modifierFactory is rebuilt whenever the animated value
                    // object changes.
                    if (valueChanged || rememberedProvider == empty) {
                        rememberedProvider = new z52(animatedValue, 1);
                        composer.k0(rememberedProvider);
                    }
                    a12 animatedModifier = (a12) modifierFactory.b((y21) rememberedProvider);
                    composer.p(false);
                    return animatedModifier;
                }
            case 9:
                {
                    Spannable spannable = (Spannable) payload;
                    kn1 resolver = (kn1) extra;
                    oa3 spanStyle = (oa3) arg1;
                    int start = (Integer) arg2;
                    int end = (Integer) arg3;
                    ig3 fontFamily = spanStyle.f;
                    f21 weight = spanStyle.c;
                    // Missing style fields fall back to weight f21.p, style 0 and synthesis 65535.
                    f21 fontWeight = weight == null ? f21.p : weight;
                    d21 style = spanStyle.d;
                    int fontStyle = style != null ? style.a : direction;
                    e21 synthesis = spanStyle.e;
                    int fontSynthesis = synthesis != null ? synthesis.a : 65535;
                    ga typefaceHolder = (ga) resolver.l;
                    qr3 resolved = ((l11) typefaceHolder.o).b(fontFamily, fontWeight, fontStyle, fontSynthesis);
                    Typeface typeface;
                    if (!(resolved instanceof qr3)) {
                        gj2 previous = typefaceHolder.t;
                        Object value = (typefaceHolder.t = new gj2(resolved, previous)).n;
                        value.getClass();
                        typeface = (Typeface) value;
                    } else {
                        Object value = resolved.k;
                        // Fails with NullPointerException if the resolved typeface value is null.
                        value.getClass();
                        typeface = (Typeface) value;
                    }
                    // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                    // edge is not covered by the span.
                    spannable.setSpan(new n11(1, typeface), start, end, 33);
                    return unit;
                }
            default:
                {
                    a31 callback = (a31) payload;
                    b32 key = (b32) extra;
                    a12 receiver = (a12) arg1;
                    m40 composer = (m40) arg2;
                    ((Integer) arg3).getClass();
                    composer.a0(-102778667);
                    // The coroutine scope and the pending state are each created once and kept for
                    // as long as this group stays in the composition.
                    Object rememberedScope = composer.P();
                    if (rememberedScope == empty) {
                        rememberedScope = wh1.D(composer);
                        composer.k0(rememberedScope);
                    }
                    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) rememberedScope;
                    Object rememberedState = composer.P();
                    if (rememberedState == empty) {
                        rememberedState = os0.O(null);
                        composer.k0(rememberedState);
                    }
                    x32 pendingState = (x32) rememberedState;
                    x32 latestCallback = os0.a0(callback, composer);
                    boolean keyChanged = composer.f(key);
                    Object rememberedDisposable = composer.P();
                    // A new key rebuilds the disposable callback, which is registered under that
                    // key.
                    if (keyChanged || rememberedDisposable == empty) {
                        rememberedDisposable = new vr2(6, pendingState, key);
                        composer.k0(rememberedDisposable);
                    }
                    wh1.b(key, (a31) rememberedDisposable, composer);
                    // The pointer handler is rebuilt when the scope, the key or the
                    // latest-callback holder changes.
                    boolean invalid = composer.h(coroutineScope) | composer.f(key) | composer.f(latestCallback);
                    Object rememberedHandler = composer.P();
                    if (invalid || rememberedHandler == empty) {
                        rememberedHandler = new dk3(coroutineScope, pendingState, key, latestCallback);
                        composer.k0(rememberedHandler);
                    }
                    a12 pointerModifier = tf3.a(modifier, key, (PointerInputEventHandler) rememberedHandler);
                    composer.p(false);
                    return pointerModifier;
                }
        }
    }
}
