/*
 * Moves the local walker tile by tile through a queue of pooled PlayerPosition steps. requestMove
 * either queues an adjacent walkable tile at once or runs AStarPathFinder on a single-thread
 * executor, and the result is posted back with Gdx.app.postRunnable so applyPath refills
 * pendingPath on the render thread. update(delta), called each frame, slides currentPosition
 * toward currentTarget, pops the next queued step and, when sendPackets is set, reports each new
 * step to the server. moveTo queues a step without packets and with extra speed, and joystick
 * deflection feeds requestMove at the end of every update.
 */
package app.client.pathing

import app.di.Injectable
import app.di.ScopedInjectable
import app.di.inject
import app.hud.MovementPad
import app.network.ServerConnection
import app.position.PlayerPosition
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.utils.Pool
import com.obdafen.pionline.common.packets.PacketPositionChanged
import com.obdafen.pionline.common.packets.utility.Path
import com.obdafen.pionline.common.utils.pathfinder.AStarPathFinder
import com.obdafen.pionline.common.utils.pathfinder.PathfinderMap
import com.obdafen.pionline.common.utils.pathfinder.TileType
import game_data.position.ServerPosition
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class PlayerMovement : Injectable {
  companion object {
    /**
     * Supplies step objects to appendStep; clearPath, setPosition and requestMove give queued
     * steps back with free.
     */
    private val pathPointPool: Pool<PlayerPosition> = object : Pool<PlayerPosition>() {
      override fun newObject() = PlayerPosition()
    }
    private val positionPool: Pool<ServerPosition> = object : Pool<ServerPosition>() {
      override fun newObject() = ServerPosition()
    }
  }

  /**
   * The step being walked toward, or null between steps; update fills it from the head of
   * pendingPath.
   */
  private var currentTarget: PlayerPosition? = null
  /**
   * Set by requestMove and cleared by moveTo; decides whether update sends PacketPositionChanged
   * and calls onStep, and whether a long queue is skipped.
   */
  private var sendPackets = false
  var isPaused = false
    private set
  private var blocked = false
  /**
   * Extra tiles per second added to the speed; set by moveTo and reset to 0 when a step is
   * reached.
   */
  private var moveDelay = 0f
  /**
   * 0 for +y, 1 for +x, 2 for -y, 3 for -x, as set by updateFacing.
   */
  var facing = 0
    private set
  private var joystick: MovementPad? = null
  var currentPosition = PlayerPosition()
    private set

  // ============= LAZY DEPENDENCIES =============
  private val pathfinderMap: PathfinderMap by inject()
  private val pathFinder: AStarPathFinder by inject()

  /**
   * One worker thread, so path searches run one at a time and in submission order, off the render
   * thread.
   */
  private val executor = Executors.newSingleThreadExecutor()
  private val pendingPath = mutableListOf<PlayerPosition>()
  val speed = SpeedModifier(0f)
  var onPathEnd: () -> Unit = {}
  var onStep: () -> Unit = {}

  // ============= POSITION METHODS =============

  fun hasNextTarget() = currentTarget != null

  /**
   * Positions are in tiles; x = 3.5 gives 56 pixels.
   */
  fun getPixelX(): Float = currentPosition.x * 16f

  fun getPixelY(): Float = currentPosition.y * 16f

  /**
   * Only components of exactly 1 or -1 change facing; a diagonal unit vector (0.707, 0.707)
   * truncates to (0, 0) in update and leaves facing unchanged.
   */
  private fun updateFacing(dx: Int, dy: Int) {
    if (dy == 1) facing = 0
    if (dx == 1) facing = 1
    if (dy == -1) facing = 2
    if (dx == -1) facing = 3
  }

  /**
   * Steps directly onto an adjacent walkable tile,
   * otherwise computes a path on the executor.
   */
  private fun navigateTo(currentPosition: ServerPosition, targetLocation: ServerPosition) {
    // An adjacent walkable target is queued at once, without a search.
    if (currentPosition.distance(targetLocation) == 1f) {
      val tile = pathfinderMap.getTile(targetLocation, false)
      if (tile?.tileType === TileType.WALKABLE) {
        appendStep(targetLocation)
        return
      }
    }

    // The search runs on the executor thread, so pendingPath is not touched here.
    executor.submit {
      computePath(currentPosition, targetLocation)
    }
  }

  private fun computePath(currentPosition: ServerPosition, targetLocation: ServerPosition) {
    // When findPath returns null nothing is posted, and pendingPath stays empty as requestMove
    // left it.
    pathFinder.findPath(currentPosition, targetLocation)?.let { path ->
      Gdx.app.postRunnable {
        applyPath(path, currentPosition)
      }
    }
  }

  private fun applyPath(path: Path, currentPosition: ServerPosition) {
    // Applied on the main thread
    pendingPath.clear()
    // With a step in progress the search started from that step's tile; the path's first entry is
    // dropped and the start tile is queued ahead of the rest.
    if (hasNextTarget()) {
      path.removeFirst()
      appendStep(currentPosition)
    }
    path.stepList.forEach { appendStep(it) }
  }

  private fun moveByJoystick() {
    joystick?.let { joystick ->
      if (joystick.getAxisX() > 0.5f) requestMove(
        ServerPosition(
          currentPosition.x.roundToInt() + 1,
          currentPosition.y.roundToInt(),
          currentPosition.z
        )
      )
      if (joystick.getAxisX() < -0.5f) requestMove(
        ServerPosition(
          currentPosition.x.roundToInt() - 1,
          currentPosition.y.roundToInt(),
          currentPosition.z
        )
      )
      if (joystick.getAxisY() > 0.5f) requestMove(
        ServerPosition(
          currentPosition.x.roundToInt(),
          currentPosition.y.roundToInt() + 1,
          currentPosition.z
        )
      )
      if (joystick.getAxisY() < -0.5f) requestMove(
        ServerPosition(
          currentPosition.x.roundToInt(),
          currentPosition.y.roundToInt() - 1,
          currentPosition.z
        )
      )
    }
  }

  /**
   * Keeps currentTarget, so the step in progress finishes; while blocked, requestMove still
   * empties the queue but returns before navigating.
   */
  fun setBlocked(blocked: Boolean) {
    clearPath(false)
    this.blocked = blocked
  }

  fun clearPath(clearTarget: Boolean) {
    // With false the step in progress is kept, so the walker still finishes on a whole tile.
    if (clearTarget) currentTarget = null
    pendingPath.forEach { pathPointPool.free(it) }
    pendingPath.clear()
  }

  fun teleportTo(position: ServerPosition) {
    clearPath(true)

    // Replaces currentPosition with a new object, unlike setPosition, which writes into the
    // existing one.
    currentPosition = PlayerPosition(position)
  }

  fun resume() {
    isPaused = false
  }

  fun update(delta: Float) {
    // Without packets and with no step in progress, a queue of three or more steps is not walked:
    // with three queued steps the walker jumps straight to the third.
    if (!sendPackets && pendingPath.size > 2 && currentTarget == null) {
      currentPosition = pendingPath[pendingPath.size - 1]
      pendingPath.clear()
      return
    }

    val target = currentTarget
    target?.let {
      // A change of z is not walked; the position jumps to the target and the early return skips
      // popping the next step and the joystick for this frame.
      if (it.z != currentPosition.z) {
        if (sendPackets)
          ServerConnection.instance.sendPositionChanged(PacketPositionChanged(ServerPosition(it.x.toInt(), it.y.toInt(), it.z)))
        currentPosition = it
        currentTarget = null
        return
      } else {
        val distance = currentPosition.dst(it)
        val speedValue = speed.getSpeed()

        // Speed is in tiles per second plus moveDelay; at speed 4, delay 0 and delta 0.016 the
        // walker moves 0.064 tiles, so a 1-tile step takes about 16 frames.
        if (distance > (moveDelay + speedValue) * delta) {
          val dx = (it.x - currentPosition.x) / distance
          val dy = (it.y - currentPosition.y) / distance

          updateFacing(dx.toInt(), dy.toInt())

          currentPosition.x += dx * delta * (speedValue + moveDelay)
          currentPosition.y += dy * delta * (speedValue + moveDelay)
        } else {
          // Within one frame's travel the position snaps to the target, so it never overshoots;
          // currentPosition becomes the target object itself.
          moveDelay = 0f
          currentPosition = it
          currentTarget = null
          if (sendPackets) {
            onStep()
          }
        }
      }
    }

    // The server hears of each step when it begins, not when it is reached, and a step equal to
    // the current position is not sent.
    if (pendingPath.size > 0 && currentTarget == null) {
      currentTarget = pendingPath[0]
      pendingPath.removeAt(0)
      if (sendPackets && currentPosition != currentTarget)
        ServerConnection.instance.sendPositionChanged(
          PacketPositionChanged(
            ServerPosition(currentTarget!!.x.toInt(), currentTarget!!.y.toInt(), currentTarget!!.z)
          )
        )
    }

    // Fires on every update while idle, not once per path.
    if (pendingPath.isEmpty() && currentTarget == null) {
      onPathEnd()
    }
    // Polled last, so the joystick's requests only start moving the walker on the next update.
    moveByJoystick()
  }

  /**
   * Copies the integer tile coordinates into a pooled point at the end of the queue.
   */
  fun appendStep(position: ServerPosition) {
    val targetPosition = pathPointPool.obtain()

    targetPosition.x = position.x.toFloat()
    targetPosition.y = position.y.toFloat()
    targetPosition.z = position.z

    pendingPath.add(targetPosition)
  }

  fun setPosition(position: ServerPosition) {
    currentPosition.x = position.x.toFloat()
    currentPosition.y = position.y.toFloat()
    currentPosition.z = position.z

    currentTarget = null
    // Resets facing to 0 and drops the step in progress as well as the queue.
    facing = 0
    pendingPath.forEach { pathPointPool.free(it) }
    pendingPath.clear()
  }

  fun pause() {
    isPaused = true
  }

  /**
   * Queues one step with sendPackets off; delay is added to the speed, 5 extra tiles per second by
   * default.
   */
  fun moveTo(position: ServerPosition, delay: Float = 5f) {
    clearPath(false)
    sendPackets = false
    appendStep(position)
    moveDelay = delay
  }

  fun requestMove(position: ServerPosition?, internal: Boolean = false) {
    // A null position only cancels the queued steps.
    if (position == null) {
      clearPath(false)
      return
    }

    val target = currentTarget?.toServerPosition()?.let { pathfinderMap.getTile(it, false) }
    // A request is ignored while the tile of the step in progress is known and not walkable; an
    // unknown tile or no step lets it through.
    if (target?.isWalkable == false) return

    // A request for the step already at the head of the queue is ignored, so holding the joystick
    // does not restart the same step.
    if (pendingPath.firstOrNull()?.let { it.matches(position) } == true) return

    // The queue is emptied and following stopped before the blocked and paused checks, so even a
    // refused request cancels queued movement; internal requests skip stopFollowing and ignore
    // pause.
    sendPackets = true
    pendingPath.forEach { pathPointPool.free(it) }
    pendingPath.clear()
    if (!internal)
      ServerConnection.instance.stopFollowing()

    if (blocked) return
    if (isPaused && !internal) return

    // The search starts from the step in progress, if any, so that step is finished before the new
    // route begins.
    val snapShot = (currentTarget ?: currentPosition).toServerPosition()

    navigateTo(snapShot, position)
  }

  // The tile being walked on; positions are in tiles.
  fun currentTile() = currentPosition

  fun setJoystick(joystick: MovementPad?) {
    // When the pad is detached, its release action is cleared first.
    if (joystick == null)
      this.joystick?.clearReleaseAction()
    this.joystick = joystick
  }
}

// The pad's deflection on each axis, -1 to 1.
private fun MovementPad.getAxisX() = dirX

private fun MovementPad.getAxisY() = dirY

// Pixel position of the walker, 16 pixels per tile.
val PlayerMovement.pixelX: Float get() = getPixelX()

val PlayerMovement.pixelY: Float get() = getPixelY()
