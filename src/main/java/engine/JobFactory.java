/*
 * Immutable bundle of the engine's dependencies: four task executors, two job listeners and one
 * object pool, all set once in the constructor and exposed as final fields.
 */
package engine;

import executor.TaskExecutor;
import pool.ObjectPool;

// Holds the executors, listeners and job pool that engine jobs are built with.
public class JobFactory {
    public final TaskExecutor diskCache, source, sourceUnlimited, animation;
    public final JobListener jobListener, resourceListener;
    public final ObjectPool pool;

    /**
     * Arguments are stored by position, without null checks, so callers must pass the executors
     * and listeners in the declared order.
     */
    public JobFactory(TaskExecutor diskCache, TaskExecutor source, TaskExecutor sourceUnlimited,
            TaskExecutor animation, JobListener jobListener, JobListener resourceListener, ObjectPool pool) {
        this.diskCache = diskCache;
        this.source = source;
        this.sourceUnlimited = sourceUnlimited;
        this.animation = animation;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
