/*
 * Lets a Clojure map of functions, keyed by method name, take over any overridden method of a
 * Dataflow PTransform, and calls the inherited version when the map has no entry for that name.
 * __initClojureFnMappings installs the map, and __updateClojureFnMappings adds entries on top of
 * it. Every override reads the current map again on each call and invokes the function with the
 * instance first, followed by the Java arguments.
 */
package datasplash.bq.proxy$com.google.cloud.dataflow.sdk.transforms;

import clojure.lang.IProxy;

import com.google.cloud.dataflow.sdk.transforms.PTransform;

public class PTransform$ff19274a extends PTransform implements IProxy {

    public PTransform$ff19274a() {
        super();
    }

    public PTransform$ff19274a(java.lang.String name) {
        super(name);
    }

    /**
     * Null until __initClojureFnMappings runs; lookups on a null map find nothing, so until then
     * the transform behaves like a plain PTransform.
     */
    private volatile clojure.lang.IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(clojure.lang.IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(clojure.lang.IPersistentMap m) {
        // Calls cons on the current map, so it fails if no map was installed yet; functions in m
        // replace same-named ones.
        __clojureFnMap = (clojure.lang.IPersistentMap) __clojureFnMap.cons(m);
    }

    public clojure.lang.IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public java.lang.String getKindString() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "getKindString");
        if (v != null)
            return (java.lang.String) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.getKindString();
    }

    public com.google.cloud.dataflow.sdk.coders.Coder getDefaultOutputCoder()
            throws com.google.cloud.dataflow.sdk.coders.CannotProvideCoderException {
        // All three getDefaultOutputCoder overloads look up this same key, so one function must
        // handle (this), (this, input) and (this, input, output).
        Object v = clojure.lang.RT.get(__clojureFnMap, "getDefaultOutputCoder");
        if (v != null)
            return (com.google.cloud.dataflow.sdk.coders.Coder) ((clojure.lang.IFn) v)
                    .invoke(this);
        else
            return super.getDefaultOutputCoder();
    }

    public com.google.cloud.dataflow.sdk.coders.Coder getDefaultOutputCoder(
            com.google.cloud.dataflow.sdk.values.PInput input)
            throws com.google.cloud.dataflow.sdk.coders.CannotProvideCoderException {
        Object v = clojure.lang.RT.get(__clojureFnMap, "getDefaultOutputCoder");
        if (v != null)
            return (com.google.cloud.dataflow.sdk.coders.Coder) ((clojure.lang.IFn) v)
                    .invoke(this, input);
        else
            return super.getDefaultOutputCoder(input);
    }

    public boolean equals(java.lang.Object other) {
        Object v = clojure.lang.RT.get(__clojureFnMap, "equals");
        // The function must return a Boolean; any other value, nil included, makes the cast or
        // unboxing throw rather than fall back to super.equals.
        if (v != null)
            return ((java.lang.Boolean) ((clojure.lang.IFn) v).invoke(this, other))
                    .booleanValue();
        else
            return super.equals(other);
    }

    public com.google.cloud.dataflow.sdk.values.POutput apply(
            com.google.cloud.dataflow.sdk.values.PInput input) {
        // An "apply" function replaces the whole inherited behaviour: its return value, cast to
        // POutput, is what this call returns for input.
        Object v = clojure.lang.RT.get(__clojureFnMap, "apply");
        if (v != null)
            return (com.google.cloud.dataflow.sdk.values.POutput) ((clojure.lang.IFn) v)
                    .invoke(this, input);
        else
            return super.apply(input);
    }

    public int hashCode() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "hashCode");
        if (v != null)
            return ((java.lang.Number) ((clojure.lang.IFn) v).invoke(this))
                    .intValue();
        else
            return super.hashCode();
    }

    public void validate(com.google.cloud.dataflow.sdk.values.PInput input) {
        // A "validate" function runs instead of the inherited check, not in addition to it.
        Object v = clojure.lang.RT.get(__clojureFnMap, "validate");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this, input);
        else
            super.validate(input);
    }

    public java.lang.String getName() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "getName");
        if (v != null)
            return (java.lang.String) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.getName();
    }

    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        Object v = clojure.lang.RT.get(__clojureFnMap, "clone");
        // The function's result is returned as the clone directly, and super.clone is not called.
        if (v != null)
            return ((clojure.lang.IFn) v).invoke(this);
        else
            return super.clone();
    }

    public java.lang.String toString() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "toString");
        if (v != null)
            return (java.lang.String) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.toString();
    }

    public com.google.cloud.dataflow.sdk.coders.Coder getDefaultOutputCoder(
            com.google.cloud.dataflow.sdk.values.PInput input,
            com.google.cloud.dataflow.sdk.values.TypedPValue output)
            throws com.google.cloud.dataflow.sdk.coders.CannotProvideCoderException {
        Object v = clojure.lang.RT.get(__clojureFnMap, "getDefaultOutputCoder");
        if (v != null)
            return (com.google.cloud.dataflow.sdk.coders.Coder) ((clojure.lang.IFn) v)
                    .invoke(this, input, output);
        else
            return super.getDefaultOutputCoder(input, output);
    }
}
