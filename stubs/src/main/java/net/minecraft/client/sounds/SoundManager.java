// Stand-in for the host's class.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

import standin.Game;

public class SoundManager {
    /**
     * Only prints the sound's id, where the host's manager plays it.
     */
    public void play(SimpleSoundInstance sound) { Game.say("sound " + sound.sound().location() + " (ui)"); }
}
