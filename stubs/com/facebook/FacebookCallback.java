// Stand-in for the Facebook SDK's callback (com.facebook.android:facebook-core; its log-in needs
// Facebook's app and servers, which are not here): what a log-in ends in. Java, as in the SDK
// versions whose callers override onSuccess with a nullable result.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
