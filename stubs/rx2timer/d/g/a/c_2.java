// Stand-in for Rx2Timer (com.github.thepacific:rx2timer, obfuscated d.g.a.c_2): the library is not
// served by Maven Central. A countdown on RxJava 2 that emits the remaining count on the main thread.
package d.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class c_2 {

    // Runs on the main looper and keeps time with SystemClock, so Robolectric's clock drives it.
    private static final Scheduler MAIN = new Scheduler() {
        @Override
        public Worker createWorker() {
            return new MainWorker();
        }
    };

    private final int initialDelay;
    private final int period;
    private final int take;
    private final TimeUnit unit;
    private final Consumer<Long> onEmit;
    private final Consumer<Throwable> onError;
    private final Action onComplete;
    private long remaining;
    private boolean pause;
    private Disposable disposable;

    private c_2(Builder builder) {
        initialDelay = builder.initialDelay;
        period = builder.period;
        take = Math.max(builder.take, 0);
        unit = builder.unit;
        onEmit = builder.onEmit;
        onError = builder.onError;
        onComplete = builder.onComplete;
        remaining = take;
    }

    public static Builder h() {
        return new Builder();
    }

    /**
     * Starts from the full count: take, take - 1, ..., 0, one value per period, then onComplete.
     */
    public void n() {
        o();
        run(initialDelay);
    }

    public void o() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        pause = false;
        remaining = take;
    }

    public void k() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            pause = true;
        }
    }

    public void l() {
        if (pause) {
            pause = false;
            run(period);
        }
    }

    public boolean j() {
        return pause;
    }

    private void run(long delay) {
        disposable = Observable.interval(delay, period, unit, MAIN)
                .take(remaining + 1)
                .map(tick -> remaining--)
                .subscribe(onEmit, onError, onComplete);
    }

    public static class Builder {
        private int initialDelay;
        private int period = 1;
        private int take;
        private TimeUnit unit = TimeUnit.SECONDS;
        private Consumer<Long> onEmit;
        private Consumer<Throwable> onError;
        private Action onComplete;

        public Builder i(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder m(int period) {
            this.period = period;
            return this;
        }

        public Builder n(int take) {
            this.take = take;
            return this;
        }

        public Builder o(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder k(Consumer<Long> onEmit) {
            this.onEmit = onEmit;
            return this;
        }

        public Builder l(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        public Builder j(Action onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public c_2 h() {
            return new c_2(this);
        }
    }

    private static class MainWorker extends Scheduler.Worker {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private volatile boolean disposed;

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return Disposables.disposed();
            }
            Runnable task = () -> {
                if (!disposed) {
                    run.run();
                }
            };
            Message message = Message.obtain(handler, task);
            message.obj = this;
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            return Disposables.fromRunnable(() -> handler.removeCallbacks(task));
        }

        @Override
        public long now(TimeUnit unit) {
            return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
