// Stand-in for the host's utilities: holds when all its predicates hold, tried in order.
package com.ur.util;

public class Conjunction<T> implements Predicate<T> {

    private final Predicate<? super T>[] predicates;

    @SafeVarargs
    public Conjunction(Predicate<? super T>... predicates) {
        this.predicates = predicates;
    }

    @Override
    public boolean evaluate(T item) {
        for (Predicate<? super T> predicate : predicates) {
            if (!predicate.evaluate(item)) {
                return false;
            }
        }
        return true;
    }
}
