/*
 * Receiver of a Publisher's values, told of its Subscription, each value, completion or an error.
 */
package reactive;

public interface Subscriber {
	void onNext(Object value);

	void onSubscribe(Subscription subscription);

	void onComplete();

	void onError(Throwable throwable);
}
