/*
 * Declares a single callback, onCompleted, which takes no arguments and returns nothing, for
 * implementers to supply.
 */
package unnamed;

public interface Callback {

    void onCompleted();

}
