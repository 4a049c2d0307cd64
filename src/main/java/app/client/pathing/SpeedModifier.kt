package app.client.pathing

import java.util.Random

class SpeedModifier(
  private var value: Float
) {
  private val random: Random = Random()
  /**
   * Starts at 1, so getSpeed() returns the constructor value until randomizeSpeed runs.
   */
  private var speedScale = 1f
  fun getSpeed(): Float {
    return value / speedScale
  }

  fun setValue(baseSpeed: Float) = randomizeSpeed(baseSpeed)

  // Stores the speed multiplied by a fresh random scale; getSpeed() divides it back out
  fun randomizeSpeed(baseSpeed: Float) {
    speedScale = 10f * random.nextFloat()
    value = baseSpeed * speedScale
  }
}
