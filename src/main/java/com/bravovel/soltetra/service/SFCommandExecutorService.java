/*
 * Runs parcelable commands from start intents on one background thread. An execute intent is
 * wrapped in a RunningCommand, recorded in runningCommands under its EXTRA_REQUEST_ID and queued
 * on the executor. A cancel intent with the same id looks up that entry and cancels its command.
 * Each runner hands its command, intent and ResultReceiver to CommandExecutor.executeCommand, then
 * removes its own entry.
 */
package com.bravovel.soltetra.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.SparseArray;

import com.bravovel.soltetra.commands.SFBaseCommand;
import com.bravovel.soltetra.util.SLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SFCommandExecutorService extends Service {

    public static final String ACTION_EXECUTE_COMMAND = "com.bravovel.soltetra" + ".ACTION_EXECUTE_COMMAND";
    public static final String ACTION_CANCEL_COMMAND = "com.bravovel.soltetra" + ".ACTION_CANCEL_COMMAND";

    public static final String EXTRA_REQUEST_ID = "com.bravovel.soltetra" + ".EXTRA_REQUEST_ID";
    public static final String EXTRA_STATUS_RECEIVER = "com.bravovel.soltetra" + ".STATUS_RECEIVER";
    public static final String EXTRA_COMMAND = "com.bravovel.soltetra" + ".EXTRA_COMMAND";

    /**
     * With a single thread, commands run one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    private final SparseArray<RunningCommand> runningCommands = new SparseArray<>();

    public SFCommandExecutorService() {
    }

    @Override
    public void onDestroy() {
        SLog.d("ARCH", "SERVICE call onDestroy");
        super.onDestroy();
        // Interrupts the running command and discards queued runners without running them.
        executor.shutdownNow();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_EXECUTE_COMMAND.equals(intent.getAction())) {
                final RunningCommand runner = new RunningCommand(intent);
                synchronized (runningCommands) {
                    // Intents without an id all share key -1. A second command with an existing id
                    // replaces the first one's entry, so a later cancel reaches only the newer
                    // command.
                    runningCommands.append(getCommandId(intent), runner);
                }
                this.executor.submit(runner);
            }
            if (ACTION_CANCEL_COMMAND.equals(intent.getAction())) {
                final RunningCommand runner = runningCommands.get(getCommandId(intent));
                // A cancel for an id that has finished or was never submitted finds no entry and
                // does nothing.
                if (null != runner)
                    runner.cancel();
            }
        }
        return Service.START_NOT_STICKY;
    }

    private ResultReceiver getReceiver(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS_RECEIVER);
    }

    private SFBaseCommand<?> getCommand(Intent intent) {
        return intent.getParcelableExtra(EXTRA_COMMAND);
    }

    private int getCommandId(Intent intent) {
        return intent.getIntExtra(EXTRA_REQUEST_ID, -1);
    }

    private class RunningCommand implements Runnable {
        private SFBaseCommand<?> command;
        private Intent intent;

        public RunningCommand(Intent intent) {
            this.intent = intent;
            this.command = getCommand(intent);
        }

        public void cancel() {
            this.command.cancel();
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            SLog.d("ARCH", "run FROM runnable   -   " + getReceiver(intent));
            try {
                CommandExecutor.executeCommand(getApplicationContext(), this.command, intent, getReceiver(intent));
            } finally {
                synchronized (runningCommands) {
                    final int id = getCommandId(intent);
                    // The entry is removed only if it still points to this runner, so a newer
                    // command registered under the same id stays cancellable.
                    if (runningCommands.get(id) == this) {
                        runningCommands.remove(id);
                    }
                }
            }
        }
    }
}
