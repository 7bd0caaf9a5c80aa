/*
 * Runs scheduled work on the submitting thread rather than on a thread of its own. The shared
 * instance runs a task at once, or after blocking the caller for the delay. Each worker from a()
 * keeps a priority queue of b_2 entries. The thread that submits into an idle worker drains that
 * queue; entries added meanwhile, even by a running task, are only queued and then run by that
 * same drain. Setting a worker's m flag stops new entries, the drain and pending delayed runs.
 */
package f8;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import p7.q_2;

public final class l_2 extends q_2 {
    private static final l_2 b;

    static {
        b = new l_2();
    }

    @Override
    public s7.b_2 b(Runnable runnable) {
        Runnable plugin = j8.a_2.s(runnable);
        plugin.run();
        return w7.c_2.INSTANCE;
    }

    @Override
    public s7.b_2 c(Runnable runnable, long delay, TimeUnit unit) {
        // Blocks the caller for the delay first; on interrupt the interrupt flag is set again, the
        // exception goes to j8.a_2.q and the task is skipped.
        try {
            unit.sleep(delay);
            Runnable plugin = j8.a_2.s(runnable);
            plugin.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            j8.a_2.q(e);
        }

        return w7.c_2.INSTANCE;
    }

    l_2() {
    }

    public static l_2 d() {
        return b;
    }

    @Override
    public q_2.b_2 a() {
        return new c_2();
    }

    /**
     * Runs on the draining thread: it sleeps there until target time i, then runs the task unless
     * the worker's m flag was set.
     */
    static final class a_2 implements Runnable {
        private final Runnable d;
        private final c_2 h;
        private final long i;

        a_2(Runnable runnable, c_2 worker, long execTime) {
            this.d = runnable;
            this.h = worker;
            this.i = execTime;
        }

        @Override
        public void run() {
            if (!this.h.m) {
                long timeMillis = this.h.a(TimeUnit.MILLISECONDS);
                // Wait until the scheduled time has been reached
                if (this.i > timeMillis) {
                    try {
                        Thread.sleep(this.i - timeMillis);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        j8.a_2.q(e);
                        return;
                    }
                }

                if (!this.h.m) {
                    this.d.run();
                }
            }
        }
    }

    /**
     * Queue entry: m marks it cancelled so the drain skips it, h is its target time and i its
     * sequence number on the worker.
     */
    static final class b_2 implements Comparable<l_2.b_2> {
        volatile boolean m;
        final Runnable d;
        final long h;
        final int i;

        b_2(Runnable runnable, Long execTime, int index) {
            this.d = runnable;
            this.h = execTime;
            this.i = index;
        }

        @Override
        public int compareTo(l_2.b_2 o) {
            int result = x7.b_2.b(this.h, o.h);
            // A tie on h falls back to i, which gives entries with equal target times a fixed
            // order.
            return result == 0 ? x7.b_2.a(this.i, o.i) : result;
        }
    }

    static final class c_2 extends q_2.b_2 {
        volatile boolean m;
        final PriorityBlockingQueue<l_2.b_2> d = new PriorityBlockingQueue<>();
        private final AtomicInteger h = new AtomicInteger();
        final AtomicInteger i = new AtomicInteger();

        @Override
        public s7.b_2 c(Runnable run, long delay, TimeUnit unit) {
            // For example, an a(MILLISECONDS) of 1000 and a 2-second delay give a target time of
            // 3000.
            long execTime = this.a(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
            return e(new l_2.a_2(run, this, execTime), execTime);
        }

        s7.b_2 e(Runnable sRun, long execTime) {
            if (this.m) {
                return w7.c_2.INSTANCE;
            } else {
                l_2.b_2 tRun = new l_2.b_2(sRun, execTime, this.i.incrementAndGet());
                this.d.add(tRun);
                // Only the first caller drains the queue; later callers just enqueue
                if (this.h.getAndIncrement() == 0) {
                    // The drain ends only when subtracting missed from h leaves 0: two racing
                    // submissions raise h to 3, the first empty poll leaves 2 and the loop
                    // continues, and the next empty poll leaves 0.
                    int missed = 1;

                    do {
                        if (m) {
                            d.clear();
                            return w7.c_2.INSTANCE;
                        }

                        l_2.b_2 polled = d.poll();
                        if (polled == null) {
                            missed = this.h.addAndGet(-missed);
                            if (missed != 0) {
                                continue;
                            }

                            return w7.c_2.INSTANCE;
                        }

                        if (!polled.m) {
                            polled.d.run();
                        }
                    } while (true);
                } else {
                    // Callers that find a drain running get a handle built from an a_2, which
                    // cancels and removes their entry.
                    return s7.c_2.c(new a_2(tRun));
                }
            }
        }

        @Override
        public s7.b_2 b(Runnable run) {
            // Queued unwrapped with a(MILLISECONDS) as the target, so it never sleeps.
            return this.e(run, this.a(TimeUnit.MILLISECONDS));
        }

        @Override
        public void d() {
            this.m = true;
        }

        @Override
        public boolean h() {
            return this.m;
        }

        final class a_2 implements Runnable {
            final l_2.b_2 d;

            a_2(l_2.b_2 timedRunnable) {
                this.d = timedRunnable;
            }

            @Override
            public void run() {
                this.d.m = true;
                c_2.this.d.remove(this.d);
            }
        }
    }
}
