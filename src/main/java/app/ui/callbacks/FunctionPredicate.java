/*
 * Lets a Kotlin one-argument function serve as a java.util.function.Predicate.
 */
package app.ui.callbacks;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/** 将函数接口适配为 Predicate */
public final class FunctionPredicate implements Predicate {

    public final Function1 filter;

    public FunctionPredicate(Function1 filter) {
        this.filter = filter;
    }

    @Override
    public final boolean test(Object o) {
        // The function must return a Boolean. Any other type fails the cast, and null fails on
        // unboxing.
        return (Boolean) filter.invoke(o);
    }
}
