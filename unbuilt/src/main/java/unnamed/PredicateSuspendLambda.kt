/*
 * Suspend lambdas that either answer at once or suspend through a single yield. invoke goes
 * through create, which for kind 0 stores the argument as an Int in count. invoke then runs
 * invokeSuspend with a Unit result. Kind 0 returns a Boolean without suspending. Other kinds run a
 * label state machine around yield and finish with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.yield

// Kind 0 tests whether its argument is positive; any other kind yields once.
class PredicateSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    // Holds the argument for kind 0 and the resume label for the other kind.
    private var count = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return if (kind != 0) {
            when (count) {
                0 -> {
                    result.getOrThrow()
                    count = 1
                    // count becomes 1 before yield starts, so a resumption after suspending goes
                    // to branch 1 and then returns Unit.
                    val outcome = (::yield).startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        } else {
            result.getOrThrow()
            // invoke(3, cont) stores 3 and gives true; 0 and -2 give false; 2.9 is cut by toInt to
            // 2 and gives true, while 0.5 becomes 0 and gives false.
            count > 0
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        if (kind != 0) {
            // The copy always gets arity 2 whatever this instance was built with, and the value
            // argument is ignored.
            return PredicateSuspendLambda(2, completion as Continuation<Any?>, 1) as Continuation<Unit>
        }

        val lambda = PredicateSuspendLambda(2, completion as Continuation<Any?>, 0)
        lambda.count = (value as Number).toInt()
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // p1 must be a Number or the cast throws; create converts it with toInt a second
                // time, which leaves the Int unchanged.
                val intValue = (p1 as Number).toInt()
                (create(intValue, p2 as Continuation<*>) as PredicateSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
            }

            else -> (create(p1, p2 as Continuation<*>) as PredicateSuspendLambda)
                .invokeSuspend(Result.success(Unit))
        }
    }
}
