package com.jaldenia.start;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the launcher under Robolectric outside surefire (JUnitCore on
 * StartScenario), on a daemon thread, since Robolectric's main thread never ends. Actions are read
 * from standard input, one a line; see StartScenario.
 */
public final class StartMain {
	public static void main(String[] args) throws InterruptedException {
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		final AtomicReference<Result> result = new AtomicReference<Result>();
		Thread runner = new Thread(new Runnable() {
			@Override
			public void run() {
				result.set(new JUnitCore().run(StartScenario.class));
			}
		}, "start-runner");
		runner.setDaemon(true);
		runner.setContextClassLoader(Thread.currentThread().getContextClassLoader());
		runner.start();
		runner.join();
		Result r = result.get();
		for (Failure failure : r.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// this runs in a process of its own (start.sh): end it with the input, although the app's
		// and the server's threads still run
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
