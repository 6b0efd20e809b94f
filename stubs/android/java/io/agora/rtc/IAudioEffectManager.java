package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.IAudioEffectManager (sound effects of the engine).
 * The engine stand-in plays no sound.
 */
public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int stopAllEffects();
}
