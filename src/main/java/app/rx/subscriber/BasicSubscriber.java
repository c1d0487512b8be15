package app.rx.subscriber;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Base class for fuseable operators that forward to a plain {@link Subscriber}.
 */
public abstract class BasicSubscriber implements FlowableSubscriber, QueueSubscription {

  /**
   * The downstream subscriber.
   */
  protected final Subscriber downstream;

  /**
   * The upstream subscription.
   */
  protected Subscription upstream;

  /**
   * The upstream subscription if it supports fusion.
   */
  protected QueueSubscription queueSubscription;

  /**
   * Set once a terminal event has been delivered downstream.
   */
  protected boolean done;

  /**
   * Tracks whether fusion has been negotiated.
   */
  protected int sourceMode;


  /**
   * @param downstream the subscriber that receives the events
   */
  public BasicSubscriber(Subscriber downstream) {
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
  public final void onSubscribe(Subscription s) {
    // Only a subscription accepted by validate is stored and started.
    if (SubscriptionHelper.validate(this.upstream, s)) {
      this.upstream = s;
      // queueSubscription stays null unless the upstream is fuseable; clear() and isEmpty()
      // require it to be set.
      if (s instanceof QueueSubscription) {
        this.queueSubscription = (QueueSubscription) s;
      }

      // The downstream receives this before onStart, so onStart runs with the downstream already
      // subscribed.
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
    // Fatal errors are rethrown here; cancel and onError do not run for them.
    Exceptions.throwIfFatal(t);
    upstream.cancel();
    onError(t);
  }

  /**
   * Requests fusion from the upstream unless bit 4 is set in the requested mode; stores and
   * returns the established mode (0 if none).
   */
  protected final int negotiateFusion(int requestedMode) {
    QueueSubscription qs = this.queueSubscription;
    // Example: requestedMode 3 is offered upstream; 4 or 7 includes the 4 bit and yields 0.
    if (qs != null && (requestedMode & 4) == 0) {
      int m = qs.requestFusion(requestedMode);
      // sourceMode changes only on a non-zero answer.
      if (m != 0) {
        this.sourceMode = m;
      }
      return m;
    }
    return 0;
  }

  @Override
  public void onComplete() {
    // done ensures at most one terminal event reaches the downstream.
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable t) {
    if (done) {
      // Late errors are not dropped but passed to RxJavaPlugins.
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

  /**
   * Cancels the upstream.
   */
  @Override
  public void cancel() {
    upstream.cancel();
  }

  /**
   * Clears the fused upstream queue.
   */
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
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public void request(long limit) {
    upstream.request(limit);
  }
}
