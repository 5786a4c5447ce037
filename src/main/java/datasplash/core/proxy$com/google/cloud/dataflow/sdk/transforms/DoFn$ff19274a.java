/*
 * Adapts a Dataflow DoFn so that its methods are answered by Clojure functions stored by method
 * name in the instance's map. Each function is called with this instance first and then the
 * method's arguments. processElement has no fallback and throws UnsupportedOperationException when
 * unmapped, so the map must contain it before any element can be handled. Every other method here
 * falls back to the superclass. The map is installed by __initClojureFnMappings and merged by
 * __updateClojureFnMappings.
 */
package datasplash.core.proxy$com.google.cloud.dataflow.sdk.transforms;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.google.cloud.dataflow.sdk.transforms.DoFn;
import com.google.cloud.dataflow.sdk.values.TypeDescriptor;

import org.joda.time.Duration;

public class DoFn$ff19274a extends DoFn
  implements IProxy
{
  /**
   * Null until __initClojureFnMappings runs. RT.get treats null as having no entries, so until
   * then every method falls back or throws.
   */
  private volatile IPersistentMap __clojureFnMap;

  public DoFn$ff19274a()
  {
  }

  public void __initClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = map;
  }

  public void __updateClojureFnMappings(IPersistentMap map) {
    // Each entry of the argument replaces or adds to the current map. The current map must already
    // be set, because cons is called on it.
    this.__clojureFnMap = ((IPersistentMap)this.__clojureFnMap.cons(map));
  }

  public IPersistentMap __getClojureFnMappings() {
    return this.__clojureFnMap;
  }

  /**
   * The function receives this instance and the context, and its return value is discarded.
   */
  public void processElement(DoFn.ProcessContext context)
  {
    Object fn = RT.get(this.__clojureFnMap, "processElement");

    if (fn != null)
      ((IFn)fn).invoke(this, context);
    else
      throw new UnsupportedOperationException("processElement");
  }

  /**
   * The result is cast to Duration.
   */
  public Duration getAllowedTimestampSkew()
  {
    Object fn = RT.get(this.__clojureFnMap, "getAllowedTimestampSkew");

    return fn != null ? (Duration)((IFn)fn).invoke(this) : super.getAllowedTimestampSkew();
  }

  public boolean equals(Object other)
  {
    Object fn = RT.get(this.__clojureFnMap, "equals");

    return fn != null ? ((Boolean)((IFn)fn).invoke(this, other)).booleanValue() : super.equals(other);
  }

  /**
   * The bundle hooks discard the function's result and fall back to the superclass when unmapped.
   * Unlike processElement, they never throw UnsupportedOperationException.
   */
  public void startBundle(DoFn.Context context) throws Exception
  {
    Object fn = RT.get(this.__clojureFnMap, "startBundle");

    if (fn != null)
      ((IFn)fn).invoke(this, context);
    else
      super.startBundle(context);
  }

  public int hashCode()
  {
    Object fn = RT.get(this.__clojureFnMap, "hashCode");

    // The Number result is narrowed with intValue, keeping its low 32 bits.
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }

  public TypeDescriptor getInputTypeDescriptor()
  {
    Object fn = RT.get(this.__clojureFnMap, "getInputTypeDescriptor");

    return fn != null ? (TypeDescriptor)((IFn)fn).invoke(this) : super.getInputTypeDescriptor();
  }

  public TypeDescriptor getOutputTypeDescriptor()
  {
    Object fn = RT.get(this.__clojureFnMap, "getOutputTypeDescriptor");

    return fn != null ? (TypeDescriptor)((IFn)fn).invoke(this) : super.getOutputTypeDescriptor();
  }

  public Object clone() throws CloneNotSupportedException
  {
    Object fn = RT.get(this.__clojureFnMap, "clone");

    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }

  public void finishBundle(DoFn.Context context) throws Exception
  {
    Object fn = RT.get(this.__clojureFnMap, "finishBundle");

    if (fn != null)
      ((IFn)fn).invoke(this, context);
    else
      super.finishBundle(context);
  }

  public String toString()
  {
    Object fn = RT.get(this.__clojureFnMap, "toString");

    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }
}
