/*
 * Handle given to a Subscriber through onSubscribe, offering cancel and a request that takes a
 * long count.
 */
package reactive;

public interface Subscription {
	void cancel();

	void request(long n);
}
