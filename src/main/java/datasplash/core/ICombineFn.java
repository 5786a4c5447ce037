/*
 * Declares four getters, each returning an untyped Object, which the tests' combine proxy
 * implements.
 */
package datasplash.core;

public interface ICombineFn {
    Object getReduceFn();

    Object getExtractFn();

    Object getMergeFn();

    Object getInitFn();
}
