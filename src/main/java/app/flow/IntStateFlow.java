/*
 * Integer state flow built on SharedFlowImpl with one replayed value, where reading the value
 * returns the newest entry of the replay cache under the flow's lock.
 */
package app.flow;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

import o9.BufferOverflow;

import w6.Intrinsics;

public final class IntStateFlow extends SharedFlowImpl<Integer> implements StateFlow {
    public IntStateFlow(int initialValue) {
        // Replay of 1 keeps only the latest value, and DROP_OLDEST means a new value replaces the
        // old one instead of suspending the sender.
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        d(initialValue);
    }

    @Override
    public final Object getValue() {
        // Reading under the same monitor as the flow's writes keeps buffer, head and bufferSize
        // consistent with each other.
        synchronized (this) {
            Object[] buffer = this.buffer;
            Intrinsics.checkNotNull(buffer);
            // last element of the replay cache
            final int index =
                    (int) (replayIndex + (int) (getHead() + bufferSize - replayIndex) - 1) & buffer.length - 1;
            return ((Number) buffer[index]).intValue();
        }
    }
}
