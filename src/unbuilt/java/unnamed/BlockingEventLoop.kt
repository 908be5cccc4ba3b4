/*
 * Event loop tied to one thread, which other threads can unpark to wake it; delayed resume tasks
 * are handed to DefaultExecutor rather than run here.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

abstract class BlockingEventLoop : EventLoop() {
    abstract val thread: Thread

    fun wakeUp() {
        val thread = thread
        // A call from the loop's own thread is skipped, because that thread is running and not
        // parked.
        if (Thread.currentThread() !== thread) {
            // Wake up the event loop thread
            val timeSource = timeSource
            // A timeSource, when present, receives the unpark in place of LockSupport.
            if (timeSource != null) timeSource.unpark(thread) else LockSupport.unpark(thread)
        }
    }

    fun scheduleResumeAfterDelay(timeMillis: Long, task: EventLoopImplBase.ResumeTask) {
        // Must not be called on DefaultExecutor itself
        if (ASSERTIONS_ENABLED && this === DefaultExecutor) {
            throw AssertionError()
        }
        DefaultExecutor.schedule(timeMillis, task)
    }
}
