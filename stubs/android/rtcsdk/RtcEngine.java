// Stand-in for the RTC engine SDKs (ZEGOCLOUD Express and LiveKit), which no registry here serves.
// It renders nothing and sends no media: init succeeds or fails as a run asks (failNextInit), the
// room, microphone, camera and speaker calls are recorded (calls()), joining a room reports the
// join, and a run plays the remote side with remoteUserJoined / remoteUserLeft / disconnect.
package rtcsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class RtcEngine {
    /** What the engine tells the app about its room. */
    public interface EventHandler {
        void onRoomJoined(String roomId);
        void onRemoteUserJoined(String userId);
        void onRemoteUserLeft(String userId);
        void onDisconnected();
    }

    private static final List<String> CALLS = new ArrayList<>();
    private static String nextInitError;
    private static RtcEngine current;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String provider;
    private EventHandler handler;
    private String roomId;

    private RtcEngine(String provider) {
        this.provider = provider;
    }

    /** The next create fails with this message (once). */
    public static synchronized void failNextInit(String message) { nextInitError = message; }

    /** Every call made on an engine, in order ("provider:method(args)"). */
    public static synchronized List<String> calls() { return new ArrayList<>(CALLS); }

    public static synchronized void clearCalls() { CALLS.clear(); }

    /** The engine last created, as the remote side's stand-in reaches it. */
    public static RtcEngine current() { return current; }

    /** Creates an engine; throws IllegalStateException with the asked-for error instead. */
    public static synchronized RtcEngine create(Context context, String provider) {
        String error = nextInitError;
        nextInitError = null;
        record(provider, "create()");
        if (error != null) throw new IllegalStateException(error);
        current = new RtcEngine(provider);
        return current;
    }

    /** The engine's log file in the app's files, as the SDKs keep one: every call recorded so far. */
    public static synchronized java.io.File logFile(Context context, String provider) {
        record(provider, "uploadLog()");
        java.io.File file = new java.io.File(context.getFilesDir(), provider.toLowerCase() + "_rtc.log");
        try {
            java.nio.file.Files.write(file.toPath(), CALLS);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static synchronized void record(String provider, String call) { CALLS.add(provider + ":" + call); }

    public void setEventHandler(EventHandler handler) { this.handler = handler; }

    public String roomId() { return roomId; }

    public void loginRoom(String roomId, String userId, String token) {
        record(provider, "loginRoom(" + roomId + "," + userId + ")");
        this.roomId = roomId;
        main.post(() -> { if (handler != null) handler.onRoomJoined(roomId); });
    }

    public void logoutRoom() {
        record(provider, "logoutRoom(" + roomId + ")");
        roomId = null;
    }

    public void muteMicrophone(boolean mute) { record(provider, "muteMicrophone(" + mute + ")"); }

    public void enableCamera(boolean enable) { record(provider, "enableCamera(" + enable + ")"); }

    public void useFrontCamera(boolean front) { record(provider, "useFrontCamera(" + front + ")"); }

    public void setAudioRouteToSpeaker(boolean speaker) { record(provider, "setAudioRouteToSpeaker(" + speaker + ")"); }

    public void startPreview(View view) { record(provider, "startPreview()"); }

    public void startPlayingStream(String userId, View view) { record(provider, "startPlayingStream(" + userId + ")"); }

    public void enableFaceDetection(boolean enable) { record(provider, "enableFaceDetection(" + enable + ")"); }

    /** A frame of the local camera: a blank picture of the view's size. */
    public Bitmap captureFrame(View view) {
        record(provider, "captureFrame()");
        return Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
    }

    public void destroy() {
        record(provider, "destroy()");
        if (current == this) current = null;
    }

    public void remoteUserJoined(String userId) { main.post(() -> { if (handler != null) handler.onRemoteUserJoined(userId); }); }

    public void remoteUserLeft(String userId) { main.post(() -> { if (handler != null) handler.onRemoteUserLeft(userId); }); }

    public void disconnect() { main.post(() -> { if (handler != null) handler.onDisconnected(); }); }
}
