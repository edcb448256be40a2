/*
 * Source of values that a Subscriber registers with by calling subscribe.
 */
package reactive;

public interface Publisher {
	void subscribe(Subscriber subscriber);
}
