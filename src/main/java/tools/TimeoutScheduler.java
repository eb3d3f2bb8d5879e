/*
 * Shared scheduled executor slot, null until some code assigns it.
 */
package tools;

import java.util.concurrent.ScheduledExecutorService;

public class TimeoutScheduler {
    public static ScheduledExecutorService executor;
}
