/*
 * Routes each Flowable signal to one of four callbacks. The AtomicReference it extends both holds
 * the upstream Subscription and serves as its state: once it holds SubscriptionHelper.CANCELLED
 * the subscriber is disposed, onNext is ignored and terminal callbacks no longer run. A failure in
 * the onNext or onSubscribe callback becomes an onError call.
 */
package app.rx.subscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Subscriber that hands each event to the given callbacks.
 */
public final class CallbackSubscriber
    extends AtomicReference<Subscription>
    implements FlowableSubscriber, Subscription, Disposable  {

  private static final long serialVersionUID = -7251123623727029452L;

  /**
   * The callback called for onNext values.
   */
   final Consumer onNextAction;

  /**
   * The callback called for an onError event.
   */
   final Consumer onErrorAction;

  /**
   * The callback called for an onComplete event.
   */
   final Action onCompleteAction;

  /**
   * The callback called for an onSubscribe event.
   */
   final Consumer onSubscribeAction;

  public CallbackSubscriber(
      Consumer onNextAction,
      Consumer onErrorAction,
      Action onCompleteAction,
      Consumer onSubscribeAction) {
    this.onNextAction = onNextAction;
    this.onErrorAction = onErrorAction;
    this.onCompleteAction = onCompleteAction;
    this.onSubscribeAction = onSubscribeAction;
  }

  @Override
  public void onNext(Object t) {
    if (!isDisposed()) {
      try {
        onNextAction.accept(t);
      } catch (Throwable e) {
        // A non-fatal failure cancels the upstream held in this reference, and onError then marks
        // this subscriber cancelled.
        Exceptions.throwIfFatal(e);
        get().cancel();
        onError(e);
      }
    }
  }

  @Override
  public void onSubscribe(Subscription s) {
    // setOnce stores s only if the reference is still empty; otherwise it cancels s and returns
    // false, so the callback runs at most once.
    if (SubscriptionHelper.setOnce(this, s)) {
      try {
        onSubscribeAction.accept(this);
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        s.cancel();
        onError(e);
      }
    }
  }

  @Override
  public void onComplete() {
    if (get() != SubscriptionHelper.CANCELLED) {
      // Marking the subscriber cancelled before the callback runs means a later onComplete does
      // nothing and a later onError goes to RxJavaPlugins.
      lazySet(SubscriptionHelper.CANCELLED);
      try {
        onCompleteAction.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxJavaPlugins.onError(e);
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    if (get() != SubscriptionHelper.CANCELLED) {
      lazySet(SubscriptionHelper.CANCELLED);
      try {
        onErrorAction.accept(t);
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        // Both the original error and the callback's failure are kept in a CompositeException, so
        // neither is lost.
        RxJavaPlugins.onError(new CompositeException(t, e));
      }
    } else {
      // An error arriving after termination or cancellation cannot reach the callback, so it goes
      // to the global handler.
      RxJavaPlugins.onError(t);
    }
  }

  @Override
  public void dispose() {
    cancel();
  }

  @Override
  public boolean isDisposed() {
    return get() == SubscriptionHelper.CANCELLED;
  }

  @Override
  public void request(long amount) {
    get().request(amount);
  }

  @Override
  public void cancel() {
    SubscriptionHelper.cancel(this);
  }
}
