/*
 * Three identical suspend functions each pass the sink and a DelayDuration built from
 * timing.duration to the given delayer, and suspend until it returns.
 */
package unnamed

suspend fun retryDelay(delayer: suspend (DensityDelegate, DelayDuration) -> Unit, sink: DensityDelegate, timing: TimingConfig) {
    delayer(sink, DelayDuration(timing.duration))
}

suspend fun retryDelayOnce(delayer: suspend (DensityDelegate, DelayDuration) -> Unit, sink: DensityDelegate, timing: TimingConfig) {
    delayer(sink, DelayDuration(timing.duration))
}

suspend fun retryDelayAgain(delayer: suspend (DensityDelegate, DelayDuration) -> Unit, sink: DensityDelegate, timing: TimingConfig) {
    delayer(sink, DelayDuration(timing.duration))
}
