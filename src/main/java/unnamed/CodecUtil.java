/*
 * Gathers static helpers and fixed answers for several media and UI interfaces in one class. The
 * statics build entries, pack and unpack four 15-bit fields in a long, create and configure a
 * MediaCodec, map TLS version names, and keep one ViewState per View in a shared weak map. The
 * instance methods give constant replies: no supported formats, unknown duration and no seeking.
 * The exception is the decoder factory, which creates, configures and starts a codec. kind affects
 * only toString.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;
import android.view.Surface;
import android.view.View;

import java.io.IOException;
import java.util.WeakHashMap;

import okhttp3.TlsVersion;

public class CodecUtil implements DecoderFactory, SeekInterpolator, ParserFactory, SeekableMap,
    SubtitleFactory, ExtractorSource, CharMatcher {
  public static CodecUtil instance;
  public final int kind;

  public CodecUtil(int kind) {
    this.kind = kind;
  }

  public static final CodecEntry createEntry(int i, String str) {
    WeakHashMap viewStates = ViewState.viewStates;
    return new CodecEntry(i, str);
  }

  /**
   * Reads 15-bit field i of a value built by packFourShorts. For example, field 2 of
   * packFourShorts(1, 2, 3, 4) is shifted right by 30 and masked, giving 3.
   */
  public static final int extractField(int i, long j) {
    int i2 = BitFields.defaultValue;
    return (int) (j >> (i * 15)) & 32767;
  }

  public static final RectEntry createEmptyRect(int i, String str) {
    WeakHashMap viewStates = ViewState.viewStates;
    return new RectEntry(new Bounds(0, 0, 0, 0), str);
  }

  public static Clock createScope(ScopeSource watchableComposition, ScopeContext coroutineContext, int i) {
    // Bit 2 of the flags replaces the given context: an owner supplies its own context, and
    // anything else gets the default.
    if ((i & 2) != 0) {
      if (watchableComposition instanceof ScopeOwner) {
        coroutineContext = ((ScopeOwner) watchableComposition).contextOf();
      } else {
        coroutineContext = Dispatchers.defaultContext;
      }
    }
    Ticker coroutineDispatcher;
    // The ticker always comes from the owner or the default and cannot be passed in.
    if (watchableComposition instanceof ScopeOwner) {
      coroutineDispatcher = ((ScopeOwner) watchableComposition).dispatcherOf();
    } else {
      coroutineDispatcher = Tickers.defaultTicker;
    }
    coroutineContext.getClass();
    coroutineDispatcher.getClass();
    return new Clock(watchableComposition.clockNow(), coroutineContext, coroutineDispatcher);
  }

  public static MediaCodec createCodec(CodecRequest request) throws IOException {
    String name = ((CodecInfo) request.info).name;
    // The trace section carries the codec name, so creation time shows per codec in a system
    // trace.
    Trace.beginSection("createCodec:" + name);
    MediaCodec mediaCodec = MediaCodec.createByCodecName(name);
    Trace.endSection();
    return mediaCodec;
  }

  public static ViewState rememberViewState(Composer composer) {
    View view = (View) composer.consume(LocalContext.localView);
    ViewState viewState = getViewState(view);
    // The single | evaluates both checks, so the composer records both the state and the view even
    // when the first has already changed.
    boolean changed = composer.changed(viewState) | composer.changed(view);
    Object nextSlot = composer.rememberedValue();
    // The callback is rebuilt when the view or its state changed or when nothing is remembered
    // yet, and it is then registered as an effect for that state.
    if (changed || nextSlot == ComposerCompanion.EMPTY) {
      nextSlot = new ViewStateCallback(13, viewState, view);
      composer.updateRememberedValue(nextSlot);
    }
    ComposeKt.registerEffect(viewState, (ResultCallback) nextSlot, composer);
    return viewState;
  }

  public static TlsVersion parseTlsVersion(String str) {
    str.getClass();
    // The switch tests the hash first and then confirms with equals, because different strings can
    // share a hash. A name with no match is logged and returns null.
    switch (str.hashCode()) {
      case -503070503:
        if (str.equals("TLSv1.1")) {
          return TlsVersion.TLS_1_1;
        }
        break;
      case -503070502:
        if (str.equals("TLSv1.2")) {
          return TlsVersion.TLS_1_2;
        }
        break;
      case -503070501:
        if (str.equals("TLSv1.3")) {
          return TlsVersion.TLS_1_3;
        }
        break;
      case 79201641:
        if (str.equals("SSLv3")) {
          return TlsVersion.SSL_3_0;
        }
        break;
      case 79923350:
        if (str.equals("TLSv1")) {
          return TlsVersion.TLS_1_0;
        }
        break;
    }
    ErrorLog.log("Unexpected TLS version: ".concat(str));
    return null;
  }

  public static ViewState getViewState(View view) {
    WeakHashMap weakHashMap = ViewState.viewStates;
    ViewState viewState;
    // Lookup and insert happen under the map's lock, so concurrent callers of this method get the
    // same state for one view. Entries are dropped once the view is no longer strongly reachable.
    synchronized (weakHashMap) {
      Object obj = weakHashMap.get(view);
      if (obj == null) {
        obj = new ViewState(view);
        weakHashMap.put(view, obj);
      }
      viewState = (ViewState) obj;
    }
    return viewState;
  }

  public static long packFourShorts(int i, int i2, int i3, int i4) {
    // Each value is masked to 15 bits: i fills bits 0 to 14, i2 bits 15 to 29, i3 bits 30 to 44
    // and i4 bits 45 to 59, and the top bit is always set. For example, (1, 2, 3, 4) packs to the
    // top bit plus 4<<45, 3<<30, 2<<15 and 1.
    return (((long) (i4 & 0x7FFF)) << 45) | 0x8000000000000000L | (((long) (i3 & 0x7FFF)) << 30) | (((long) (i2 & 0x7FFF)) << 15) | ((long) (i & 0x7FFF));
  }

  @Override
  public CodecDecoder createDecoder(CodecRequest request) throws IOException {
    try {
      MediaCodec mediaCodec = null;
      try {
        mediaCodec = createCodec(request);
        Trace.beginSection("configureCodec");
        Surface surface = (Surface) request.surface;
        MediaFormat mediaFormat = (MediaFormat) request.format;
        MediaCrypto mediaCrypto = (MediaCrypto) request.crypto;
        int flags = 0;
        // Flag 8 is passed only when there is no output surface, the codec is secure and the API
        // level is 35 or higher. Otherwise the flags stay 0.
        if (surface == null && ((CodecInfo) request.info).secure && Build.VERSION.SDK_INT >= 35) {
          flags = 8;
        }
        mediaCodec.configure(mediaFormat, surface, mediaCrypto, flags);
        Trace.endSection();
        Trace.beginSection("startCodec");
        mediaCodec.start();
        Trace.endSection();
        return new CodecDecoder(mediaCodec, (DecoderCallback) request.callback);
      } catch (IOException | RuntimeException e) {
        // A codec that was created but failed to configure or start is released before the error
        // propagates.
        if (mediaCodec != null) {
          mediaCodec.release();
        }
        throw e;
      }
    } catch (Throwable th) {
      // Rethrows the caught exception unchanged.
      throw rethrowUnchecked(th);
    }
  }

  @Override
  public ParserSource createParser(TrackFormat format) {
    // Creating a parser always fails, consistent with supportsFormat returning false.
    throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
  }

  @Override
  public SeekMap createUnseekableMap() {
    return new UnseekableMap(-9223372036854775807L);
  }

  @Override
  public long getDurationUs(ExtractorInput extractorInput) {
    return -1;
  }

  @Override
  public boolean supportsFormat(TrackFormat format) {
    return false;
  }

  @Override
  public void seek(long j) {
  }

  @Override
  public int getFormatSupport(TrackFormat format) {
    return 1;
  }

  @Override
  public int getKind() {
    return 0;
  }

  public boolean matchesPattern(CharSequence charSequence) {
    return false;
  }

  @Override
  public Position selectThird(long j, Position position, Position position2, Position position3) {
    return position3;
  }

  @Override
  public int getOpenState() {
    return 0;
  }

  @Override
  public Position selectByPosition(long j, Position position, Position position2, Position position3) {
    // A negative value picks the first position, and zero or more picks the second.
    return j < 0 ? position : position2;
  }

  @Override
  public String toString() {
    // Only kinds 0 and 3 have fixed names. Other kinds use Object.toString.
    switch (this.kind) {
      case 0:
        return "SharingStarted.Lazily";
      case 3:
        return "ReusedSlotId";
      default:
        return super.toString();
    }
  }

  /**
   * The second argument is not stored.
   */
  public CodecUtil(int kind, Object ignored) {
    this.kind = kind;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
