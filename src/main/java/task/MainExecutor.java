/*
 * Exposes one shared Executor that posts every command to a Handler on the main Looper. Commands
 * therefore run later, in posting order, never inline on the calling thread.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executes a command on the main thread. */
public final class MainExecutor {
  public static final Executor executor =
      new Executor() {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
          handler.post(command);
        }
      };
}
