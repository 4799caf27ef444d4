/*
 * Runs one suspend method of a CoroutineWorker as a two-argument suspend lambda: kind 0 calls
 * getForegroundInfo, and any other kind calls doWork. invoke builds a fresh instance through
 * create and starts it with a Unit result. invokeSuspend is a small state machine: label 0 starts
 * the call, and label 1 returns the value the call resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.work.CoroutineWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class CoroutineWorkerLambda(
    private val worker: CoroutineWorker,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.getOrThrow()
                // The label moves to 1 before the call starts, so when a suspended worker call
                // resumes this continuation, branch 1 hands back its result.
                label = 1
                when (kind) {
                    // Returns either COROUTINE_SUSPENDED or the method's value directly when it
                    // finishes without suspending.
                    0 -> (CoroutineWorker::getForegroundInfo).startCoroutineUninterceptedOrReturn(worker, this)
                    else -> (CoroutineWorker::doWork).startCoroutineUninterceptedOrReturn(worker, this)
                }
            }

            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            // The value argument is ignored; the copy keeps the worker and kind and starts with
            // label 0.
            0 -> CoroutineWorkerLambda(worker, completion as Continuation<Any?>, 0)
            else -> CoroutineWorkerLambda(worker, completion as Continuation<Any?>, 1)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CoroutineWorkerLambda)
            .invokeSuspend(Result.success(Unit))
    }
}
