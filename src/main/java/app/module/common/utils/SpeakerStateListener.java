package app.module.common.utils;

/** Told when the audio route changes between speaker and earpiece. */
public interface SpeakerStateListener {
    void isSpeakerSelected(boolean result);
}
