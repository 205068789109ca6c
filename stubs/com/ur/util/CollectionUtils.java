// Stand-in for the host's utilities: filters a collection with a predicate.
package com.ur.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <T> List<T> filter(Collection<? extends T> items, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.evaluate(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
