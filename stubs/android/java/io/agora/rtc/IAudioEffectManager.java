package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK's io.agora.rtc.IAudioEffectManager (sound effects of the engine).
 */
public interface IAudioEffectManager {
    int stopAllEffects();
}
