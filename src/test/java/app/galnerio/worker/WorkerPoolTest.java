/*
 * Tests WorkerPool's routing of tasks and its shutdown on real threads. Tasks go in through
 * post(key, task). A null key lets any worker run the task, while a key whose method answers true
 * stays mapped to the worker that first ran it. Tests read the idleWorkers and keyToWorker fields
 * while holding the pool's monitor. They poll for idleness because the latch can fire before a
 * worker has finished with its task.
 */
package app.galnerio.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkerPoolTest {
    private static List<String> runAll(TaskQueue pool, TaskKey key, int count) throws Exception {
        // Synchronized because tasks on several worker threads add to it at the same time.
        List<String> names = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(count);
        for (int i = 0; i < count; i++) {
            pool.post(key, () -> {
                names.add(Thread.currentThread().getName());
                done.countDown();
            });
        }
        // Fails instead of hanging if any task never runs.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return names;
    }

    // Waits until every worker has finished its completion step and is idle again.
    private static List<WorkerThread> awaitIdle(WorkerPool pool, int count) throws Exception {
        // Polls up to 500 times with a 10 ms pause, about five seconds in all.
        for (int i = 0; i < 500; i++) {
            synchronized (pool) {
                // The casts presume each field holds a HashSet at runtime. A copy is returned so
                // the caller can use it after the lock is released.
                if (((HashSet<?>) pool.idleWorkers).size() == count) {
                    return new ArrayList<>((HashSet<WorkerThread>) pool.idleWorkers);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("workers not idle");
    }

    @Test
    public void postedTasksRunOnTheNamedWorkers() throws Exception {
        WorkerPool pool = new WorkerPool(2, 0);
        pool.start();
        // Six tasks may land on either worker, so the test only checks that each ran on one of the
        // two named threads.
        Set<String> names = new HashSet<>(runAll(pool, null, 6));
        assertTrue(Set.of("Galnerio0", "Galnerio1").containsAll(names));
        pool.shutdown();
    }

    @Test
    public void keyedTasksStayOnTheirWorkerWhileUnkeyedTasksSpread() throws Exception {
        WorkerPool pool = new WorkerPool(3, 0);
        pool.start();
        // A key that reports keepsWorker() stays bound to the worker that ran its first task.
        TaskKey key = () -> true;
        assertEquals(1, new HashSet<>(runAll(pool, key, 8)).size());

        // Three unkeyed tasks that wait for each other can only finish on three workers.
        CyclicBarrier barrier = new CyclicBarrier(3);
        Set<String> names = Collections.synchronizedSet(new HashSet<>());
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            pool.post(null, () -> {
                try {
                    barrier.await(5, TimeUnit.SECONDS);
                } catch (Exception e) {
                    // A broken or timed-out barrier skips the count, so the latch wait fails and
                    // no task is counted that never met the others.
                    return;
                }
                names.add(Thread.currentThread().getName());
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(3, names.size());
        pool.shutdown();
    }

    @Test
    public void aKeyIsReleasedAfterItsTaskUnlessItKeepsItsWorker() throws Exception {
        WorkerPool pool = new WorkerPool(2, 0);
        pool.start();
        TaskKey released = () -> false;
        TaskKey kept = () -> true;
        runAll(pool, released, 1);
        runAll(pool, kept, 1);
        // Waiting for both workers to be idle ensures each task's release step has run before the
        // map is inspected.
        awaitIdle(pool, 2);
        synchronized (pool) {
            assertFalse(((java.util.HashMap<?, ?>) pool.keyToWorker).containsKey(released));
            assertTrue(((java.util.HashMap<?, ?>) pool.keyToWorker).containsKey(kept));
        }
        pool.shutdown();
    }

    @Test
    public void shutdownQuitsTheWorkers() throws Exception {
        WorkerPool pool = new WorkerPool(2, 0);
        pool.start();
        runAll(pool, null, 2);
        List<WorkerThread> workers = awaitIdle(pool, 2);
        List<HandlerThread> threads = new ArrayList<>();
        for (WorkerThread w : workers) {
            // The threads are collected before shutdown, because shutdown clears each worker's
            // handler.
            threads.add(w.thread);
        }
        pool.shutdown();
        for (int i = 0; i < workers.size(); i++) {
            threads.get(i).join(5000);
            assertFalse(threads.get(i).isAlive());
            assertNull(workers.get(i).handler);
        }
    }
}
