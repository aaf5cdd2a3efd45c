/*
 * Fixed-size worker pool held in a lazily created static singleton. execute appends a Runnable to
 * a shared LinkedList and notifies workers. Each WorkerThread removes the head under the list's
 * monitor and runs it outside the lock, so tasks start in FIFO order but may finish in any order.
 * shutdown waits for the queue to drain, flags each worker to stop, and clears the singleton so
 * the next getInstance builds a new pool.
 */
package com.jaldenia.manager;

import java.util.LinkedList;
import java.util.List;

/**
 * 线程池
 */

public final class ThreadPool {

    private static ThreadPool instance;
    private static int poolSize = 5;
    private List taskQueue;
    private WorkerThread[] workers;

    private ThreadPool() {
        this(poolSize);
    }

    private ThreadPool(int poolSize) {
        taskQueue = new LinkedList();
        // Overwrites the static size, so a later no-argument getInstance after shutdown reuses the
        // last size given.
        ThreadPool.poolSize = poolSize;
        workers = new WorkerThread[poolSize];
        for (int i = 0; i < poolSize; i++) {
            workers[i] = new WorkerThread();
            workers[i].start();
        }
    }

    public static ThreadPool getInstance() {
        return getInstance(poolSize);
    }
    /**
     * _poolSize matters only while no instance exists; later calls return the current pool
     * whatever size is passed.
     */
    public static ThreadPool getInstance(int _poolSize) {
        if (instance == null) {
            instance = new ThreadPool(_poolSize);
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        synchronized (taskQueue) {
            taskQueue.add(runnable);
            taskQueue.notifyAll();
        }
    }

    /**
     * Returns once workers have taken every queued task; tasks already taken may still be running
     * when the stop flags are set.
     */
    public void shutdown() {
        while (!taskQueue.isEmpty()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < poolSize; i++) {
            workers[i].terminate();
            workers[i] = null;
        }
        instance = null;

        taskQueue.clear();
    }

    private class WorkerThread extends Thread {
        private boolean running = true;

        public void terminate() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                Runnable runnable;
                synchronized (taskQueue) {
                    while (running && taskQueue.isEmpty()) {
                        try {
                            // The 20 ms timeout makes a worker re-check running even when no
                            // notify arrives, so terminate takes effect within about that time.
                            taskQueue.wait(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!taskQueue.isEmpty()) {
                        runnable = (Runnable) taskQueue.remove(0);
                    } else {
                        runnable = null;
                    }
                }
                if (runnable != null) {
                    // Runs outside the lock so other workers can take tasks. A runtime exception
                    // here is logged and the worker carries on.
                    try {
                        runnable.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
