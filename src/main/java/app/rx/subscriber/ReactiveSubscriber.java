/*
 * Sits between an upstream and a downstream Subscriber. It hands itself to the downstream as the
 * Subscription and holds requests made before the upstream arrives. It uses HalfSerializer, with
 * the AtomicInteger it extends and the AtomicThrowable, so that onNext, onError and onComplete do
 * not overlap at the downstream. A second onSubscribe or a non-positive request is reported as an
 * error.
 */
package app.rx.subscriber;

import io.reactivex.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.HalfSerializer;

/**
 * Subscriber that serializes events to the downstream and reports violations of the
 * subscription rules as errors.
 */
public class ReactiveSubscriber extends AtomicInteger
    implements FlowableSubscriber, Subscription {

  private static final long serialVersionUID = -4945028590049415624L;

  final Subscriber downstream;

  /**
   * Collects an error raised while another signal is in progress, so HalfSerializer can deliver it
   * afterwards.
   */
  final AtomicThrowable arbiter;

  final AtomicLong requested;

  /**
   * The upstream subscription, set once.
   */
  final AtomicReference<Subscription> subscription;

  /**
   * Set once onSubscribe has been received.
   */
  final AtomicBoolean subscribed;

  /**
   * Set once a terminal event has been received.
   */
  volatile boolean done;

  /**
   * @param downstream the subscriber that receives the events
   */
  public ReactiveSubscriber(Subscriber downstream) {
    this.downstream = downstream;
    this.arbiter = new AtomicThrowable();
    this.requested = new AtomicLong();
    this.subscription = new AtomicReference<Subscription>();
    this.subscribed = new AtomicBoolean();
  }

  @Override
  public void onSubscribe(Subscription s) {
    if (subscribed.compareAndSet(false, true)) {
      // The downstream gets this object before the upstream is stored, so any request it makes
      // here is counted in requested and forwarded by deferredSetOnce.
      downstream.onSubscribe(this);

      SubscriptionHelper.deferredSetOnce(subscription, requested, s);
    } else {
      s.cancel();
      cancel();
      onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
    }
  }

  @Override
  public void cancel() {
    // After a terminal event, cancel leaves the upstream untouched.
    if (!done) {
      SubscriptionHelper.cancel(subscription);
    }
  }

  @Override
  public void onComplete() {
    done = true;
    HalfSerializer.onComplete(downstream, this, arbiter);
  }

  @Override
  public void onError(Throwable t) {
    done = true;

    HalfSerializer.onError(downstream, t, this, arbiter);
  }

  @Override
  public void request(long n) {
    if (n <= 0) {
      cancel();
      onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
    } else {
      SubscriptionHelper.deferredRequest(subscription, requested, n);
    }
  }

  @Override
  public void onNext(Object t) {
    HalfSerializer.onNext(downstream, t, this, arbiter);
  }

}
