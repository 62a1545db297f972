/*
 * Runs work off the caller's thread and hands results back through an Android Handler.
 * createThreadPool makes a pool of at most one thread, and that thread sets its own Android
 * priority when it starts. executeAsync runs a Callable on any Executor through CallbackRunnable,
 * which posts the result to the handler from MainThreadHandler.get(). HandlerExecutor goes the
 * other way, turning Handler.post into an Executor, and submitWithTimeout blocks for a bounded
 * time on a submitted task.
 */
package app.threading;

import android.os.Handler;

import app.util.Preconditions;
import app.util.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AsyncExecutors {

    /**
     * Core size 0, a maximum of 1 and an unbounded queue allow at most one worker, so tasks run
     * one at a time in submission order. Example: with ms = 1000, three tasks submitted together
     * run back to back, and the thread ends one second after the queue empties.
     * allowCoreThreadTimeOut needs a positive keep-alive, so an ms of 0 or less throws
     * IllegalArgumentException.
     */
    public static ThreadPoolExecutor createThreadPool(String name, int threadPriority, int ms) {
        NamedThreadFactory factory = new NamedThreadFactory(name, threadPriority);
        LinkedBlockingDeque<Runnable> blockingQueue = new LinkedBlockingDeque<>();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, ms, TimeUnit.MILLISECONDS, blockingQueue, factory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static Executor createHandlerExecutor(Handler mainHandler) {
        return new HandlerExecutor(mainHandler);
    }

    public static void executeAsync(Executor executor, Callable<?> callable, ResultCallback<?> callback) {
        Handler handler = MainThreadHandler.get();
        executor.execute(new CallbackRunnable(handler, callable, callback));
    }

    /**
     * Blocks for up to ms milliseconds. An exception thrown inside the task comes back as the
     * cause of a RuntimeException.
     */
    public static <T> T submitWithTimeout(ExecutorService executor, Callable<T> callable, int ms) throws InterruptedException {
        Future<T> future = executor.submit(callable);
        try {
            return future.get(ms, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            // A timeout is reported to the caller as an interruption.
            throw new InterruptedException("timeout");
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {

        public String threadName;
        public int priority;

        public NamedThreadFactory(String name, int threadPriority) {
            this.threadName = name;
            this.priority = threadPriority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, threadName, priority);
        }

        public static class PriorityThread extends Thread {

            public final int priority;

            public PriorityThread(Runnable target, String name, int threadPriority) {
                super(target, name);
                priority = threadPriority;
            }

            @Override
            public void run() {
                // setThreadPriority(int) changes the calling thread, so it has to run here on the
                // new thread. Done in the constructor, it would change the thread that creates the
                // worker.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    public static class CallbackRunnable implements Runnable {

        public Callable<?> callable;
        public ResultCallback<?> callback;
        public Handler handler;

        public CallbackRunnable(Handler handler, Callable<?> callable, ResultCallback<?> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Only Exception is caught. An Error thrown by call escapes, and then no callback is
            // posted at all.
            Object result = null;
            try {
                result = callable.call();
            } catch (Exception ignored) {
                // A failed call delivers a null result.
            }

            // These are copied into locals so the anonymous Runnable can capture them. The
            // callback then runs on the handler's thread, not on the executor's thread.
            ResultCallback callback = this.callback;
            Object value = result;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(value);
                }
            });
        }
    }

    public static class HandlerExecutor implements Executor {
        public final Handler mHandler;

        public HandlerExecutor(Handler handler) {
            mHandler = Preconditions.checkNotNull(handler);
        }

        @Override
        public void execute(Runnable r) {
            // Handler.post returns false when its looper is exiting, so the task is refused with
            // RejectedExecutionException instead of being lost.
            if (!mHandler.post(Preconditions.checkNotNull(r))) {
                throw new RejectedExecutionException(mHandler + " is shutting down");
            }
        }
    }
}
