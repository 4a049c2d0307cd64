/*
 * Runs a fixed-rate loop on the thread that calls run. Each tick first runs the actions queued by
 * runOnThread, then calls onUpdate with the seconds since the previous tick, then sleeps for what
 * remains of the frame. terminate ends the loop after the current tick.
 */
package com.obdafen.pionline.common.utils.loop

import java.util.concurrent.LinkedBlockingDeque

class UpdateLoop(private val updateAction: UpdateAction, private val tickPerSecond: Int): Runnable {

    private var running = false

    private val runnables = LinkedBlockingDeque<() -> Unit>()

    override fun run() {
        running = true
        var lastTime = System.currentTimeMillis()
        // Milliseconds per tick use integer division: 20 ticks per second gives 50 ms, and 0 ticks
        // throws when dividing.
        val frameTime = 1000 / tickPerSecond

        while(running) {
            val currentTime = System.currentTimeMillis()
            val delta = (currentTime - lastTime) / 1000.0f

            // runOnThread takes the same lock, so no action can be added between forEach and clear
            // and then dropped.
            synchronized(runnables) {
                runnables.forEach {
                    it.invoke()
                }
                runnables.clear()
            }

            updateAction.onUpdate(delta)

            val elapsed = System.currentTimeMillis() - currentTime
            val sleep = frameTime - elapsed
            if(sleep > 0) {
                try {
                    Thread.sleep(sleep)
                }catch (e : InterruptedException) {
                    e.printStackTrace()
                }
            }

            lastTime = currentTime
        }
    }

    fun runOnThread(action: () -> Unit) {
        synchronized(runnables) {
            runnables.add(action)
        }
    }

    fun terminate() {
        running = false
    }
}
