// Stand-in for ANR-WatchDog's ANRError (com.github.anrwatchdog:anrwatchdog): the error reported
// when the main thread stops answering, carrying the main thread's stack.
package com.github.anrwatchdog;

public class ANRError extends Error {
    public ANRError(Thread mainThread) {
        super("Application Not Responding");
        setStackTrace(mainThread.getStackTrace());
    }
}
