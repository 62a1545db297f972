/*
 * Models a back gesture as either Idle or InProgress, the latter holding the latest gesture event
 * and an integer direction. Idle is one shared instance with no data, while InProgress compares by
 * value over both fields. The Companion holds no members.
 */
package app.predictiveback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackState {
    public static final Companion Companion = new Companion(null);

    public BackState() {}

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    public static final class Idle extends BackState {

        /**
         * Idle has no fields, so this one object can stand for every idle state.
         */
        public static final Idle instance = new Idle();

        public Idle() {
            // Passing null selects the marker constructor, which just calls the no-argument one.
            super(null);
        }

        public String toString() {
            return "Idle()";
        }
    }

    public static final class InProgress extends BackState {
        public final int direction;
        public final BackGestureEvent latestEvent;

        public InProgress(BackGestureEvent latestEvent, int direction) {
            super(null);
            this.latestEvent = latestEvent;
            this.direction = direction;
        }

        public final BackGestureEvent getLatestEvent() {
            return this.latestEvent;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            InProgress inProgress = (InProgress) obj;
            if (this.direction != inProgress.direction) {
                return false;
            }
            // Two states are equal when their class, direction and event all match. areEqual
            // compares the events in a null-safe way.
            return Intrinsics.areEqual(this.latestEvent, inProgress.latestEvent);
        }

        public int hashCode() {
            // Combines the direction with the event's hash, matching equals. Example: direction 1
            // with event hash 10 gives 31 + 10 = 41.
            return (this.direction * 31) + this.latestEvent.hashCode();
        }

        public String toString() {
            return "InProgress(latestEvent=" + this.latestEvent + ", direction=" + this.direction + ")";
        }
    }

    public BackState(DefaultConstructorMarker marker) {
        this();
    }
}
