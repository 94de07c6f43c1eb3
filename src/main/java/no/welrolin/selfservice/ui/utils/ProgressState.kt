/*
 * Tracks which actions are running, giving each action id its own bit in one Int, and emits to
 * subscribers whether any bit is set. Its methods and the isInProgress getter throw unless they
 * are called on the thread that created the instance.
 */
package no.welrolin.selfservice.ui.utils

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

@Deprecated("Handle it manually instead.")
class ProgressState {

    /**
     * Holds one bit per action id; any nonzero value means at least one action is running.
     */
    private var flags: Int = 0
    var isInProgress: Boolean = false
        get() {
            checkTheSameThread(creatorThreadId)
            return field
        }

    private val creatorThreadId = Thread.currentThread().id
    /**
     * The BehaviorSubject starts at false and replays the latest value to each new subscriber.
     */
    private val isInProgressSubject: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()

    fun isInProgress(actionId: Int): Boolean {
        checkTheSameThread(creatorThreadId)
        return isFlagSet(actionId, flags)
    }

    fun isInProgressSource(): Observable<Boolean> {
        checkTheSameThread(creatorThreadId)
        return isInProgressSubject
    }

    fun setInProgress(actionId: Int, inProgress: Boolean) {
        checkTheSameThread(creatorThreadId)
        checkIsPowerOf2(actionId)
        flags = if (inProgress) setFlag(actionId, flags) else unsetFlag(actionId, flags)
        // Emits only when the overall state flips. For example, setting 1 and then 2 emits true
        // once; clearing 1 leaves flags at 2, so nothing is emitted until 2 is cleared.
        val newIsInProgress = (flags != 0)
        if (this.isInProgress != newIsInProgress) {
            this.isInProgress = newIsInProgress
            isInProgressSubject.onNext(this.isInProgress)
        }
    }

    fun clear() {
        checkTheSameThread(creatorThreadId)
        flags = 0
    }
}

internal fun checkIsPowerOf2(x: Int) {
    if (!isPowerOf2(x))
        throw IllegalArgumentException("Number should be power of 2")
}

/**
 * A power of two has a single bit set, so x - 1 sets only the bits below it: 8 and 7 gives 0, but
 * 6 and 5 gives 4.
 */
private fun isPowerOf2(x: Int): Boolean = (x and (x - 1)) == 0

internal fun isFlagSet(value: Int, flags: Int): Boolean = ((flags and value) == value)
internal fun setFlag(value: Int, flags: Int): Int = value or flags
/**
 * Clears the bits of value in flags, so flags 0b110 with value 0b010 gives 0b100.
 */
internal fun unsetFlag(value: Int, flags: Int): Int = value.inv() and flags

internal fun checkTheSameThread(targetThreadId: Long) {
    if (Thread.currentThread().id != targetThreadId) {
        throw RuntimeException("Method called from wrong thread")
    }
}
