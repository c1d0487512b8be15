package app.rx.subscriber;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Base class for fuseable operators whose downstream is a {@link ConditionalSubscriber}.
 */
public abstract class BasicFuseableSubscriber implements ConditionalSubscriber, QueueSubscription {

  /**
   * The downstream subscriber.
   */
  protected final ConditionalSubscriber downstream;

  /**
   * The upstream subscription if not null.
   */
  protected Subscription upstream;

  /**
   * The optional fused subscription if not null.
   */
  protected QueueSubscription queueSubscription;

  /**
   * Set once a terminal event has been delivered downstream.
   */
  protected boolean done;

  /**
   * The fusion mode established with the upstream.
   */
  protected int sourceMode;

  public BasicFuseableSubscriber(ConditionalSubscriber downstream) {
    this.downstream = downstream;
  }

  // -----------------------------------------------------------------------
  // Subscription implementation
  // -----------------------------------------------------------------------

  /**
   * Stores the upstream subscription and, if {@link #shouldStart()} allows it, passes this
   * subscriber to the downstream and calls {@link #onStart()}.
   */
  @Override
  public final void onSubscribe(Subscription upstream) {
    // Fields are set only for a subscription that validate accepts.
    if (SubscriptionHelper.validate(this.upstream, upstream)) {
      this.upstream = upstream;
      // A non-fuseable upstream leaves queueSubscription null; clear() and isEmpty() dereference
      // it, so they need a fuseable upstream.
      if (upstream instanceof QueueSubscription) {
        this.queueSubscription = (QueueSubscription) upstream;
      }

      // onStart runs only after the downstream holds this subscriber.
      if (shouldStart()) {
        downstream.onSubscribe(this);
        onStart();
      }
    }
  }

  /**
   * Rethrows fatal errors, cancels the upstream and signals the error.
   */
  protected final void fail(Throwable t) {
    // Fatal errors propagate before the upstream is cancelled or onError runs.
    Exceptions.throwIfFatal(t);
    upstream.cancel();
    onError(t);
  }

  /**
   * Requests fusion from the upstream unless bit 4 is set in the requested mode; stores and
   * returns the established mode (0 if none).
   */
  protected final int negotiateFusion(int mode) {
    QueueSubscription qs = this.queueSubscription;
    // Example: mode 3 is passed upstream; mode 7 has the 4 bit set and returns 0 without asking.
    if (qs != null && (mode & 4) == 0) {
      int m = qs.requestFusion(mode);
      // A 0 answer leaves any earlier sourceMode in place.
      if (m != 0) {
        this.sourceMode = m;
      }
      return m;
    }
    return 0;
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable t) {
    if (done) {
      // A terminal event after done goes to the global error handler, never downstream.
      RxJavaPlugins.onError(t);
      return;
    }
    done = true;
    downstream.onError(t);
  }

  /**
   * Called after the downstream has received this subscriber.
   */
  protected void onStart() {}

  @Override
  public void cancel() {
    upstream.cancel();
  }

  // -----------------------------------------------------------------------
  // Queue methods, delegated to the fused upstream
  // -----------------------------------------------------------------------

  @Override
  public void clear() {
    queueSubscription.clear();
  }

  /**
   * Called before the downstream receives this subscriber; returning false skips that call and
   * {@link #onStart()}.
   */
  protected boolean shouldStart() {
    return true;
  }

  @Override
  public boolean isEmpty() {
    return queueSubscription.isEmpty();
  }

  @Override
  public final boolean offer(Object value) {
    // offer always throws here.
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public void request(long rh) {
    upstream.request(rh);
  }
}
