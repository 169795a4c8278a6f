/*
 * Runs a subclass's o() through a FutureTask and passes its result to onPostExecute on the Android
 * main thread. The constructor links three parts: a Callable that sets the worker thread priority
 * from O and calls o(), a FutureTask whose done() posts the result as message 1, and a main-looper
 * Handler that calls onPostExecute and then sets L to b.W.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {
    public static final class b {
        public static final int U = 1;
        public static final int V = 2;
        public static final int W = 3;
        private static final int[] X = {
                U, V, W
        };

        public static int[] p() {
            // Returns a copy, so callers cannot change the shared array.
            return (int[]) X.clone();
        }

        protected b() {
        }
    }

    abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public c_2(d callable) {
            super(callable);
            // Takes the callable's priority, which d's constructor sets to 10; the compareTo given
            // in c's constructor returns 0, so all such tasks compare equal.
            this.priority = callable.priority;
        }
    }

    static final class a<Data> {
        final Data[] T;
        final c S;

        a(c task, Data... data) {
            this.S = task;
            this.T = data;
        }
    }

    abstract static class d<Params, Result> implements Callable<Result> {
        Params[] Y;
        int priority;

        private d() {
            this.priority = 10;
        }
    }

    volatile int L;
    int O;
    Params[] P;
    final d<Params, Result> M;
    final FutureTask<Result> N;
    Handler x;

    protected abstract Result o();

    protected void onPostExecute(Result result) {
    }

    public c() {
        this.L = b.U;
        // Passed to Process.setThreadPriority on the worker thread when the callable runs.
        this.O = 5;
        this.x = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                a taskResult = (a) message.obj;
                if (message.what == 1) {
                    taskResult.S.onPostExecute(taskResult.T[0]);
                    taskResult.S.L = b.W;
                    // Clearing obj drops the message's reference to the task and its result once
                    // delivered.
                    message.obj = null;
                }
            }
        };
        this.M = new d<Params, Result>() {
            @Override
            public final Result call() {
                android.os.Process.setThreadPriority(c.this.O);
                return c.this.o();
            }
        };
        this.N = new c_2(this.M) {
            @Override
            protected final void done() {
                Object result = null;
                try {
                    // done() runs after the task finishes, so get() returns at once; if it throws
                    // an InterruptedException or ExecutionException, the trace is printed and null
                    // is still posted as the result.
                    result = get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                c.this.x.obtainMessage(1, new a(c.this, new Object[]{result})).sendToTarget();
            }

            @Override
            public int compareTo(Object other) {
                return 0;
            }
        };
    }
}
