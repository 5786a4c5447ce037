/*
 * Adapts a Dataflow PTransform so that each method is answered by a Clojure function stored under
 * the method's name, when such an entry exists. The function is called with this instance followed
 * by the method's arguments. Every method here falls back to the superclass when its entry is
 * missing, so none throws UnsupportedOperationException. The two constructors mirror the
 * superclass ones. The map is installed by __initClojureFnMappings and merged by
 * __updateClojureFnMappings.
 */
package datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.google.cloud.dataflow.sdk.coders.CannotProvideCoderException;
import com.google.cloud.dataflow.sdk.coders.Coder;
import com.google.cloud.dataflow.sdk.transforms.PTransform;
import com.google.cloud.dataflow.sdk.values.PInput;
import com.google.cloud.dataflow.sdk.values.POutput;
import com.google.cloud.dataflow.sdk.values.TypedPValue;

public class PTransform$ff19274a extends PTransform
  implements IProxy
{
  /**
   * Null until __initClojureFnMappings runs, and in that state every method takes its superclass
   * path.
   */
  private volatile IPersistentMap __clojureFnMap;

  public PTransform$ff19274a()
  {
  }

  /**
   * The name goes to the superclass constructor, and the map still stays null until it is
   * installed.
   */
  public PTransform$ff19274a(String name)
  {
    super(name);
  }

  public void __initClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = map;
  }

  public void __updateClojureFnMappings(IPersistentMap map) {
    // Entries in the argument override same-named entries in the current map, which must already
    // be set.
    this.__clojureFnMap = ((IPersistentMap)this.__clojureFnMap.cons(map));
  }

  public IPersistentMap __getClojureFnMappings() {
    return this.__clojureFnMap;
  }

  public String getKindString()
  {
    Object fn = RT.get(this.__clojureFnMap, "getKindString");

    return fn != null ? (String)((IFn)fn).invoke(this) : super.getKindString();
  }

  /**
   * The three getDefaultOutputCoder overloads share one key, so a single function is called with
   * one, two or three arguments: this, then input, then output. It must handle each arity it will
   * be called with.
   */
  public Coder getDefaultOutputCoder() throws CannotProvideCoderException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDefaultOutputCoder");

    return fn != null ? (Coder)((IFn)fn).invoke(this) : super.getDefaultOutputCoder();
  }

  public Coder getDefaultOutputCoder(PInput input) throws CannotProvideCoderException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDefaultOutputCoder");

    return fn != null ? (Coder)((IFn)fn).invoke(this, input) : super.getDefaultOutputCoder(input);
  }

  public boolean equals(Object other)
  {
    Object fn = RT.get(this.__clojureFnMap, "equals");

    return fn != null ? ((Boolean)((IFn)fn).invoke(this, other)).booleanValue() : super.equals(other);
  }

  public POutput apply(PInput input)
  {
    Object fn = RT.get(this.__clojureFnMap, "apply");

    // The mapped function's result is cast to POutput.
    return fn != null ? (POutput)((IFn)fn).invoke(this, input) : super.apply(input);
  }

  public int hashCode()
  {
    Object fn = RT.get(this.__clojureFnMap, "hashCode");

    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }

  /**
   * The function's return value is ignored, so a validating function can signal failure only by
   * throwing.
   */
  public void validate(PInput input)
  {
    Object fn = RT.get(this.__clojureFnMap, "validate");

    if (fn != null)
      ((IFn)fn).invoke(this, input);
    else
      super.validate(input);
  }

  public String getName()
  {
    Object fn = RT.get(this.__clojureFnMap, "getName");

    // The result is cast to String, so a non-String value fails here.
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getName();
  }

  public Object clone() throws CloneNotSupportedException
  {
    Object fn = RT.get(this.__clojureFnMap, "clone");

    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }

  public String toString()
  {
    Object fn = RT.get(this.__clojureFnMap, "toString");

    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }

  public Coder getDefaultOutputCoder(PInput input, TypedPValue output) throws CannotProvideCoderException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDefaultOutputCoder");

    // This third overload hands the function this instance, the input and the typed output value.
    return fn != null ? (Coder)((IFn)fn).invoke(this, input, output) : super.getDefaultOutputCoder(input, output);
  }
}
