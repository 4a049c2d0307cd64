/*
 * The contract through which AbilityEffectManager drives every effect; pooling and disposal are
 * left to each implementation.
 */
package app.effect;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.obdafen.pionline.common.packets.utility.StatusEffectName;

/**
 * An effect drawn by AbilityEffectManager: loaded from a particle file, updated with the tile
 * position of the creature it follows, drawn until finished, then disposed and released to its pool.
 */
public interface AbilityEffect {
    void release();

    StatusEffectName getStatusEffect();

    void dispose();

    boolean isFinished();

    void load(FileHandle file);

    /**
     * x and y are tile coordinates, which LoadCallback converts to pixels.
     */
    void update(float deltaTime, float x, float y);

    void draw(Batch batch);
}
