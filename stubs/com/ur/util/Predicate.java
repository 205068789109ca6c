// Stand-in for the host's utilities: a test of an item, and the test of its type.
package com.ur.util;

public interface Predicate<T> {

    boolean evaluate(T item);

    class ByType implements Predicate<Object> {

        private final Class<?> type;

        public ByType(Class<?> type) {
            this.type = type;
        }

        @Override
        public boolean evaluate(Object item) {
            return type.isInstance(item);
        }
    }
}
