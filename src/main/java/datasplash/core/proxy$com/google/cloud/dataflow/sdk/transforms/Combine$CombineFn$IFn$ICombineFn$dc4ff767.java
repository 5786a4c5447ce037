/*
 * Adapts a Dataflow Combine.CombineFn so that its methods are answered by Clojure functions stored
 * in a persistent map on the instance, keyed by method name. Each method reads the current map and
 * fetches the entry for its own name. It then calls that entry with this instance first, followed
 * by the method's own arguments. When no entry exists, methods with a superclass body fall back to
 * it. The accumulator steps, the ICombineFn getters and the IFn entry points instead throw
 * UnsupportedOperationException naming the method. The map is installed and merged through the
 * IProxy methods, and every later lookup reads whatever was last stored.
 */
package datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.ISeq;
import clojure.lang.RT;

import com.google.cloud.dataflow.sdk.coders.CannotProvideCoderException;
import com.google.cloud.dataflow.sdk.coders.Coder;
import com.google.cloud.dataflow.sdk.coders.CoderRegistry;
import com.google.cloud.dataflow.sdk.transforms.Combine;
import com.google.cloud.dataflow.sdk.values.TypeDescriptor;

import datasplash.core.ICombineFn;

public class Combine$CombineFn$IFn$ICombineFn$dc4ff767 extends Combine.CombineFn
  implements IProxy, ICombineFn, IFn
{
  /**
   * Maps method-name strings to functions. It is volatile so that a map replaced by init or update
   * is seen by every thread calling the dispatch methods. Until it is set it is null, and RT.get
   * on null returns null, so each method takes its fallback or throws.
   */
  private volatile IPersistentMap __clojureFnMap;

  /**
   * Replaces the whole mapping, and any entries set earlier are dropped.
   */
  public void __initClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = map;
  }

  /**
   * Merges the given map into the current one, because cons on a persistent map adds each entry of
   * its argument. A key already present gets the new function, and other keys keep theirs:
   * {"compact" f} merged with {"compact" g, "apply" h} gives {"compact" g, "apply" h}. The current
   * map must already be set, since cons is called on it. A new map is built and swapped into the
   * field.
   */
  public void __updateClojureFnMappings(IPersistentMap map) {
    this.__clojureFnMap = ((IPersistentMap)this.__clojureFnMap.cons(map));
  }

  /**
   * Returns the map object held in the field, with the entries currently in effect.
   */
  public IPersistentMap __getClojureFnMappings() {
    return this.__clojureFnMap;
  }

  public Object compact(Object accumulator)
  {
    Object fn = RT.get(this.__clojureFnMap, "compact");

    return fn != null ? ((IFn)fn).invoke(this, accumulator) : super.compact(accumulator);
  }

  /**
   * The function's result is cast to KeyedCombineFn, so any other non-null value fails with
   * ClassCastException.
   */
  public Combine.KeyedCombineFn asKeyedFn() {
    Object fn = RT.get(this.__clojureFnMap, "asKeyedFn");

    return fn != null ? (Combine.KeyedCombineFn)((IFn)fn).invoke(this) : super.asKeyedFn();
  }

  /**
   * This is one of the four accumulator steps, along with createAccumulator, mergeAccumulators and
   * extractOutput, that have no superclass fallback here. A map lacking any of them makes the
   * combine fail at its first call to that step. The function gets the accumulator and the input,
   * and whatever it returns is handed back as the accumulator.
   */
  public Object addInput(Object accumulator, Object input)
  {
    Object fn = RT.get(this.__clojureFnMap, "addInput");

    if (fn != null) {
      return ((IFn)fn).invoke(this, accumulator, input);
    }
    throw new UnsupportedOperationException("addInput");
  }

  /**
   * The result is cast to Boolean and unboxed, so a nil result fails with NullPointerException,
   * and a non-Boolean one fails with ClassCastException, rather than giving false.
   */
  public boolean equals(Object other)
  {
    Object fn = RT.get(this.__clojureFnMap, "equals");

    return fn != null ? ((Boolean)((IFn)fn).invoke(this, other)).booleanValue() : super.equals(other);
  }

  public Object apply(Iterable inputs)
  {
    Object fn = RT.get(this.__clojureFnMap, "apply");

    return fn != null ? ((IFn)fn).invoke(this, inputs) : super.apply(inputs);
  }

  /**
   * Any Number is accepted and narrowed with intValue, which keeps only the low 32 bits: a Long
   * 4294967297, that is 2^32 + 1, yields 1. When supplying either equals or hashCode, keep the two
   * consistent as Java's contract requires.
   */
  public int hashCode()
  {
    Object fn = RT.get(this.__clojureFnMap, "hashCode");

    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }

  /**
   * The function receives the whole Iterable of accumulators in one call.
   */
  public Object mergeAccumulators(Iterable accumulators)
  {
    Object fn = RT.get(this.__clojureFnMap, "mergeAccumulators");

    if (fn != null) {
      return ((IFn)fn).invoke(this, accumulators);
    }
    throw new UnsupportedOperationException("mergeAccumulators");
  }

  /**
   * The function is called with only this instance, so a map without "createAccumulator" cannot
   * begin any accumulation.
   */
  public Object createAccumulator()
  {
    Object fn = RT.get(this.__clojureFnMap, "createAccumulator");

    if (fn != null) {
      return ((IFn)fn).invoke(this);
    }
    throw new UnsupportedOperationException("createAccumulator");
  }

  public Object clone() throws CloneNotSupportedException
  {
    Object fn = RT.get(this.__clojureFnMap, "clone");

    // A mapped function's result is returned as is, without any check of its type.
    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }

  /**
   * This has the same argument shape as getDefaultOutputCoder, (this, registry, inputCoder), but
   * each is looked up under its own key. Mapping one does not affect the other.
   */
  public Coder getAccumulatorCoder(CoderRegistry registry, Coder inputCoder) throws CannotProvideCoderException
  {
    Object fn = RT.get(this.__clojureFnMap, "getAccumulatorCoder");

    return fn != null ? (Coder)((IFn)fn).invoke(this, registry, inputCoder) : super.getAccumulatorCoder(registry, inputCoder);
  }

  /**
   * The result is cast to TypeDescriptor.
   */
  public TypeDescriptor getOutputType()
  {
    Object fn = RT.get(this.__clojureFnMap, "getOutputType");

    return fn != null ? (TypeDescriptor)((IFn)fn).invoke(this) : super.getOutputType();
  }

  public Coder getDefaultOutputCoder(CoderRegistry registry, Coder inputCoder) throws CannotProvideCoderException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDefaultOutputCoder");

    return fn != null ? (Coder)((IFn)fn).invoke(this, registry, inputCoder) : super.getDefaultOutputCoder(registry, inputCoder);
  }

  /**
   * This is the last accumulator step, and it throws when unmapped just as addInput does.
   */
  public Object extractOutput(Object accumulator)
  {
    Object fn = RT.get(this.__clojureFnMap, "extractOutput");

    if (fn != null) {
      return ((IFn)fn).invoke(this, accumulator);
    }
    throw new UnsupportedOperationException("extractOutput");
  }

  /**
   * The function must return a String, or the cast fails.
   */
  public String toString()
  {
    Object fn = RT.get(this.__clojureFnMap, "toString");

    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }

  /**
   * Every invoke arity from zero to eighteen looks up the same "invoke" key, so one function
   * serves them all. That function must accept this instance plus as many arguments as the caller
   * passes. An arity it lacks fails inside the function, not here.
   */
  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17)
  {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17);
    }
    throw new UnsupportedOperationException("invoke");
  }

  /**
   * The ICombineFn getters (getInitFn, getMergeFn, getExtractFn and getReduceFn) each return
   * whatever their mapped function gives, unchecked, and throw when unmapped.
   */
  public Object getInitFn()
  {
    Object fn = RT.get(this.__clojureFnMap, "getInitFn");
    if (fn != null) {
      return ((IFn)fn).invoke(this);
    }
    throw new UnsupportedOperationException("getInitFn");
  }

  /**
   * call and run are dispatched under their own keys, not "invoke", so a map with only an "invoke"
   * entry leaves them throwing.
   */
  public Object call()
  {
    Object fn = RT.get(this.__clojureFnMap, "call");
    if (fn != null) {
      return ((IFn)fn).invoke(this);
    }
    throw new UnsupportedOperationException("call");
  }

  /**
   * The function's return value is discarded, since run returns nothing.
   */
  public void run()
  {
    Object fn = RT.get(this.__clojureFnMap, "run");
    if (fn != null)
      ((IFn)fn).invoke(this);
    else
      throw new UnsupportedOperationException("run");
  }

  /**
   * This variadic form throws without reading the map, so a call with more than twenty arguments
   * never reaches a mapped function.
   */
  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object[] args)
  {
    throw new UnsupportedOperationException("invoke");
  }

  public Object getMergeFn() {
    Object fn = RT.get(this.__clojureFnMap, "getMergeFn");
    if (fn != null) {
      return ((IFn)fn).invoke(this);
    }
    throw new UnsupportedOperationException("getMergeFn");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18)
  {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }
    throw new UnsupportedOperationException("invoke");
  }

  /**
   * applyTo passes the whole argument seq as one argument under its own key. A seq of arguments
   * sent through applyTo therefore reaches the "applyTo" entry, not "invoke".
   */
  public Object applyTo(ISeq arglist) {
    Object fn = RT.get(this.__clojureFnMap, "applyTo");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arglist);
    }
    throw new UnsupportedOperationException("applyTo");
  }

  /**
   * Even with no caller arguments the function receives this instance, so it needs at least one
   * parameter.
   */
  public Object invoke() {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16)
  {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11)
  {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11);
    }
    throw new UnsupportedOperationException("invoke");
  }

  /**
   * Twenty arguments throw without reading the map, as nineteen do below, even when an "invoke"
   * entry serves the lower arities.
   */
  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20)
  {
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19)
  {
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object getExtractFn() {
    Object fn = RT.get(this.__clojureFnMap, "getExtractFn");
    if (fn != null) {
      return ((IFn)fn).invoke(this);
    }
    throw new UnsupportedOperationException("getExtractFn");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15)
  {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15);
    }
    throw new UnsupportedOperationException("invoke");
  }

  /**
   * The mapped function is called with two arguments here: this instance and arg1.
   */
  public Object invoke(Object arg1) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1);
    }
    throw new UnsupportedOperationException("invoke");
  }

  public Object getReduceFn() {
    Object fn = RT.get(this.__clojureFnMap, "getReduceFn");
    if (fn != null) {
      return ((IFn)fn).invoke(this);
    }
    throw new UnsupportedOperationException("getReduceFn");
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    if (fn != null) {
      return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
    }
    throw new UnsupportedOperationException("invoke");
  }
}
