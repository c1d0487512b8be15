// Stand-in for ANR-WatchDog (com.github.anrwatchdog:anrwatchdog), which no registry here serves:
// a daemon thread that posts a tick to the main thread and reports an ANRError, with the main
// thread's stack, when the tick is not handled within the timeout.
package com.github.anrwatchdog;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

public class ANRWatchDog extends Thread {

    public interface ANRListener {
        void onAppNotResponding(ANRError error);
    }

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final int timeoutInterval;
    private ANRListener anrListener = error -> { throw error; };
    private boolean ignoreDebugger = false;
    private volatile long tick = 0;
    private volatile boolean reported = false;

    private final Runnable ticker = () -> {
        tick = 0;
        reported = false;
    };

    public ANRWatchDog(int timeoutInterval) {
        this.timeoutInterval = timeoutInterval;
        setName("|ANR-WatchDog|");
        setDaemon(true);
    }

    public ANRWatchDog setANRListener(ANRListener listener) {
        anrListener = listener;
        return this;
    }

    public ANRWatchDog setIgnoreDebugger(boolean ignoreDebugger) {
        this.ignoreDebugger = ignoreDebugger;
        return this;
    }

    @Override
    public void run() {
        long interval = timeoutInterval;
        while (!isInterrupted()) {
            boolean needPost = tick == 0;
            tick += interval;
            if (needPost) {
                uiHandler.post(ticker);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            if (tick != 0 && !reported) {
                if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                    reported = true;
                    continue;
                }
                // The error carries only the main thread's stack here, while the library by
                // default attaches the stacks of all threads, with the main thread first.
                anrListener.onAppNotResponding(new ANRError(Looper.getMainLooper().getThread()));
                reported = true;
            }
        }
    }
}
