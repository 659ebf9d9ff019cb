/*
 * Bundles ten small coroutine bodies in one class, chosen by label: job replacement, player
 * listener setup, toggling a window flag, renderer discovery over SSDP, player control updates, an
 * interruptible blocking call, saving a search keyword, reporting a swipe direction, and app
 * initialization. invoke builds a fresh task through create and then runs its invokeSuspend, so
 * each run works on its own copy of state and arg. create copies the label and arg. It either
 * keeps this task's state or stores the incoming coroutine scope as state, which invokeSuspend
 * then reads.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.draneren.app.DraneRenApp;
import com.draneren.app.data.api.RustBridge;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

public final class DlnaSuspendTask extends SuspendLambdaBase implements CoroutineFunction {
    /**
     * Selects which body invoke, create and invokeSuspend run; 0 to 8 each have a case and 9 falls
     * through to default.
     */
    public final int label;
    /**
     * Either a captured object such as an Activity or PlayerControls, or, for labels 0, 3, 6, 7
     * and 9, the coroutine scope that create stores after construction.
     */
    public Object state;
    /**
     * Per-label argument cast inside each case, e.g. a JobHolder for label 0 or the keyword String
     * for label 7.
     */
    public final Object arg;

    /**
     * Used for labels that capture a second object in state up front.
     */
    public DlnaSuspendTask(Object state, Object arg, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.state = state;
        this.arg = arg;
    }

    /**
     * Used for labels whose state is filled with the coroutine scope after construction.
     */
    public DlnaSuspendTask(Object arg, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.arg = arg;
    }

    /**
     * Labels 0, 6 and 7 return the body's result: the job-install Boolean, the action's value and
     * the boxed keyword outcome. The other labels discard it and return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int label = this.label;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (label) {
            case 0:
                return ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
            case 1:
                ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 2:
                ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 3:
                ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 4:
                ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 5:
                ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 6:
                return ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
            case 7:
                return ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
            case 8:
                ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                ((DlnaSuspendTask) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Labels 0, 3, 6, 7 and default put the scope passed as obj into state, while the others carry
     * this task's own state forward; the default case sets label 9, which again lands in default.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int label = this.label;
        Object obj2 = this.arg;
        switch (label) {
            case 0: {
                DlnaSuspendTask task = new DlnaSuspendTask((JobHolder) obj2, continuation, 0);
                task.state = obj;
                return task;
            }
            case 1:
                return new DlnaSuspendTask((SnapshotMutableIntState) this.state, (DraneRenApp) obj2, continuation, 1);
            case 2:
                return new DlnaSuspendTask((Activity) this.state, (MutableState) obj2, continuation, 2);
            case 3: {
                DlnaSuspendTask task = new DlnaSuspendTask((Context) obj2, continuation, 3);
                task.state = obj;
                return task;
            }
            case 4:
                return new DlnaSuspendTask((PlayerControls) this.state, (MutableState) obj2, continuation, 4);
            case 5:
                return new DlnaSuspendTask((PlayerControls) this.state, (PlaybackPosition) obj2, continuation, 5);
            case 6: {
                DlnaSuspendTask task = new DlnaSuspendTask((VoidAction) obj2, continuation, 6);
                task.state = obj;
                return task;
            }
            case 7: {
                DlnaSuspendTask task = new DlnaSuspendTask((String) obj2, continuation, 7);
                task.state = obj;
                return task;
            }
            case 8:
                return new DlnaSuspendTask((SwipeStateHolder) this.state, (ResultCallback) obj2, continuation, 8);
            default: {
                DlnaSuspendTask task = new DlnaSuspendTask((DraneRenApp) obj2, continuation, 9);
                task.state = obj;
                return task;
            }
        }
    }

    /**
     * Each case calls ResultKt.throwOnFailure before doing its work, so a failed resume value is
     * thrown first; any Throwable from a case leaves through rethrow unchanged.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        try {
            int label = this.label;
            Unit unit = Unit.INSTANCE;
            Object obj2 = this.arg;
            switch (label) {
                // Label 0 takes the old job out of the holder and passes it with the holder to
                // km.J, then tries to put the returned job into the now empty slot.
                case 0:
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.state;
                    JobHolder jobHolder = (JobHolder) obj2;
                    AtomicReference atomicReference = jobHolder.job;
                    Object job = atomicReference.getAndSet(null);
                    Object newJob = km.J(coroutineScope, null, new JobReplacement(job, jobHolder, null, 16), 3);
                    // Only install the new job if no other one got in first
                    while (true) {
                        // Succeeds while the slot is still null. If another job is already stored
                        // the result is false and the new one is dropped; the loop repeats only
                        // when compareAndSet fails but the slot reads null again.
                        if (atomicReference.compareAndSet(null, newJob)) {
                            z = true;
                            break;
                        } else {
                            if (atomicReference.get() != null) {
                                z = false;
                                break;
                            }
                        }
                    }
                    return Boolean.valueOf(z);
                // Label 1 replaces the static listener and error listener on PlayerController,
                // both built from the same queue state and app, with first arguments 9 and 18.
                case 1:
                    ResultKt.throwOnFailure(obj);
                    PlayerController playerLogger = PlayerController.INSTANCE;
                    SnapshotMutableIntState episodeQueue = (SnapshotMutableIntState) this.state;
                    DraneRenApp draneRenApp = (DraneRenApp) obj2;
                    PlayerController.listener = new ErrorHandlerLambda(9, episodeQueue, draneRenApp);
                    PlayerController.errorListener = new ErrorHandlerLambda(18, episodeQueue, draneRenApp);
                    return unit;
                // Label 2 sets window flag 128 while the state holds true and clears it when
                // false, reading the state once per run.
                case 2:
                    ResultKt.throwOnFailure(obj);
                    MutableState mutableState = (MutableState) obj2;
                    int initialIndex = VideoPlayerScreenKt.INITIAL_INDEX;
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        ((Activity) this.state).getWindow().addFlags(128);
                    } else {
                        ((Activity) this.state).getWindow().clearFlags(128);
                    }
                    return unit;
                // Label 3 marks discovery busy, holds a multicast lock if Wi-Fi provides one and
                // searches for renderers; the finally block releases the lock and resets busy to
                // false.
                case 3:
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.state;
                    ResultKt.throwOnFailure(obj);
                    ProviderState providerState = DlnaClient.busyDefault;
                    Boolean bool = Boolean.TRUE;
                    providerState.getClass();
                    providerState.setValue(bool);
                    WifiManager wifiManager = ((Context) obj2).getApplicationContext().getSystemService(WifiManager.class);
                    WifiManager.MulticastLock createMulticastLock = null;
                    // A missing WifiManager and a null lock both leave createMulticastLock null,
                    // so discovery still runs and finally skips the release; acquire failures are
                    // ignored.
                    if (wifiManager != null && (createMulticastLock = wifiManager.createMulticastLock("draneren-dlna")) != null) {
                        createMulticastLock.setReferenceCounted(true);
                        try {
                            createMulticastLock.acquire();
                        } catch (Throwable unused) {
                        }
                    }
                    // SSDP search for AVTransport renderers, collecting answers for a few seconds
                    try {
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        DatagramSocket datagramSocket = new DatagramSocket();
                        try {
                            // Each receive waits at most 1500 ms, so on a quiet network it throws
                            // SocketTimeoutException, which the loop swallows before checking the
                            // deadline again.
                            datagramSocket.setSoTimeout(1500);
                            // MX 2 asks responders to answer within two seconds, which fits inside
                            // the three-second collection window below.
                            byte[] bytes = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: urn:schemas-upnp-org:service:AVTransport:1\r\n\r\n").getBytes(TextCodec.DEFAULT_CHARSET);
                            InetAddress byName = InetAddress.getByName(DlnaClient.ssdpHost());
                            try {
                                // A failed send is ignored, and the loop then waits out the
                                // deadline with no replies.
                                datagramSocket.send(new DatagramPacket(bytes, bytes.length, byName, DlnaClient.ssdpPort()));
                            } catch (Throwable unused2) {
                            }
                            // One 4096-byte buffer is reused for every reply, and longer datagrams
                            // are cut to that size.
                            byte[] bArr = new byte[4096];
                            // The check runs before a receive that can block for 1500 ms, so
                            // collection can last about 4.5 s; e.g. a check at 2999 ms followed by
                            // a timeout ends near 4499 ms.
                            long currentTimeMillis = System.currentTimeMillis() + 3000;
                            receiveLoop:
                            while (System.currentTimeMillis() < currentTimeMillis) {
                                try {
                                    DatagramPacket datagramPacket = new DatagramPacket(bArr, 4096);
                                    datagramSocket.receive(datagramPacket);
                                    byte[] data = datagramPacket.getData();
                                    // Only the received length is decoded, so bytes left in the
                                    // shared buffer from an earlier, longer reply are not read.
                                    String str = new String(data, 0, datagramPacket.getLength(), TextCodec.DEFAULT_CHARSET);
                                    DlnaClient dlnaClient = DlnaClient.INSTANCE;
                                    String findLocationHeader = DlnaClient.findLocationHeader(str);
                                    // Replies without a location header are dropped.
                                    if (findLocationHeader != null) {
                                        Collection values = linkedHashMap.values();
                                        // Skips the reply when StringEquality.U matches a known deviceId
                                        // against the location's origin, so a device found once is
                                        // not fetched again.
                                        if (!(values instanceof Collection) || !values.isEmpty()) {
                                            for (Object item : values) {
                                                VideoCache known = (VideoCache) item;
                                                if (StringEquality.U(known.deviceId, DlnaClient.originOf(findLocationHeader), false)) {
                                                    continue receiveLoop;
                                                }
                                            }
                                        }
                                        DlnaClient dlnaClient2 = DlnaClient.INSTANCE;
                                        VideoCache parseDeviceInfo = DlnaClient.parseDeviceInfo(findLocationHeader);
                                        if (parseDeviceInfo != null) {
                                            // Keying by deviceId in a LinkedHashMap keeps
                                            // discovery order, and a repeated id replaces its
                                            // entry in place.
                                            linkedHashMap.put(parseDeviceInfo.deviceId, parseDeviceInfo);
                                            ProviderState providerState2 = DlnaClient.discoveryDefault;
                                            Collection values2 = linkedHashMap.values();
                                            // After each new device, a fresh list of all devices
                                            // found so far is published, so observers can update
                                            // while the search goes on.
                                            List list = CollectionUtils.toList(values2);
                                            providerState2.getClass();
                                            providerState2.setValue(list);
                                        }
                                    }
                                } catch (SocketTimeoutException unused3) {
                                }
                            }
                        } catch (Throwable th) {
                            // If anything fails inside, the socket is closed with the error
                            // attached and the error is rethrown to the outer handler.
                            CloseableKt.closeFinally(datagramSocket, th);
                            throw th;
                        }
                        datagramSocket.close();
                    } catch (Exception e) {
                        // Exceptions, including socket setup errors, are logged and swallowed, so
                        // the task ends normally and the last published list stays as it was.
                        Log.w("DlnaManager", "discover failed", e);
                    } finally {
                        if (createMulticastLock != null) {
                            try {
                                createMulticastLock.release();
                            } catch (Throwable unused4) {
                            }
                        }
                        Boolean bool2 = Boolean.FALSE;
                        providerState.getClass();
                        providerState.setValue(bool2);
                    }
                    return unit;
                // Label 4 disables the player controls only when the state is true; a false value
                // leaves them unchanged.
                case 4:
                    ResultKt.throwOnFailure(obj);
                    if (((Boolean) ((MutableState) obj2).getValue()).booleanValue()) {
                        ((PlayerControls) this.state).setEnabled(false);
                    }
                    return unit;
                // Label 5 copies the current playback position into the player controls.
                case 5:
                    ResultKt.throwOnFailure(obj);
                    ((PlayerControls) this.state).setPosition(((PlaybackPosition) obj2).getPosition());
                    return unit;
                // Label 6 runs voidAction as a blocking call that cancellation of the parent can
                // interrupt, and returns the action's result.
                case 6:
                    ResultKt.throwOnFailure(obj);
                    kotlin.coroutines.CoroutineContext coroutineContext = ((CoroutineScope) this.state).getCoroutineContext();
                    VoidAction voidAction = (VoidAction) obj2;
                    try {
                        // Keeps the InterruptedException handler below legal
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptibleState interruptibleState = new InterruptibleState();
                        // The blocking handle starts on a new context derived from this scope's
                        // context and is kept in cancelHandle on the state object.
                        interruptibleState.cancelHandle = CoroutineUtils.startBlocking(CoroutineUtils.newCoroutineContext(coroutineContext), true, interruptibleState);
                        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = InterruptibleState.stateUpdater;
                        while (true) {
                            // State 0 is confirmed with a compare-and-set, which retries if the
                            // state changed; states 2 and 3 also go on to run the action, and any
                            // other value ends in invalidState.
                            int i = atomicIntegerFieldUpdater.get(interruptibleState);
                            if (i != 0) {
                                if (i != 2 && i != 3) {
                                    InterruptibleState.invalidState(i);
                                    throw null;
                                }
                            } else if (!atomicIntegerFieldUpdater.compareAndSet(interruptibleState, i, 0)) {
                                continue;
                            }
                            try {
                                return voidAction.run();
                            } finally {
                                // Interrupt handling is cleared whether the action returns or
                                // throws.
                                interruptibleState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e2) {
                        // An interrupt during the action comes out as a CancellationException with
                        // the InterruptedException as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e2);
                    }
                // Label 7 stores the keyword through RustBridge. Any Throwable becomes a failure
                // value instead of propagating, and on success Unit is boxed.
                case 7:
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.state;
                    ResultKt.throwOnFailure(obj);
                    String keyword = (String) obj2;
                    Object outcome = unit;
                    try {
                        RustBridge.INSTANCE.addSearchKeyword(keyword);
                    } catch (Throwable th) {
                        outcome = ResultUtils.failure(th);
                    }
                    return ResultUtils.boxed(outcome);
                // Label 8 reports a direction only while the swipe is not Settled. A zero or NaN
                // offset reports Settled, a positive one StartToEnd and a negative one EndToStart;
                // e.g. offset -12.5 gives EndToStart.
                case 8:
                    ResultKt.throwOnFailure(obj);
                    NodeHolder node = ((SwipeStateHolder) this.state).node;
                    SwipeState currentValue = (SwipeState) ((SnapshotState) node.currentValueState).getValue();
                    SwipeState swipeState = SwipeState.Settled;
                    if (currentValue != swipeState) {
                        ResultCallback resultCallback = (ResultCallback) obj2;
                        AnimatableFloat animatableFloat = (AnimatableFloat) node.offset;
                        if (animatableFloat.getValue() != 0.0f && !Float.isNaN(animatableFloat.getValue())) {
                            swipeState = animatableFloat.getValue() > 0.0f ? SwipeState.StartToEnd : SwipeState.EndToStart;
                        }
                        resultCallback.onResult(swipeState);
                    }
                    return unit;
                // Label 9 runs app initialization and ignores any failure, so a failing step
                // cannot fail the coroutine.
                default:
                    CoroutineScope coroutineScope4 = (CoroutineScope) this.state;
                    ResultKt.throwOnFailure(obj);
                    DraneRenApp app = (DraneRenApp) obj2;
                    try {
                        AppInitializer.INSTANCE.initialize(app);
                    } catch (Throwable unused5) {
                    }
                    return unit;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow(th), so the compiler treats the case as ended.
        throw (T) thrown;
    }
}
