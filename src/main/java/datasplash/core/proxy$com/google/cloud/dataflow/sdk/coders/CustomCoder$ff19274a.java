/*
 * Adapts a Dataflow CustomCoder so that each coder method runs a Clojure function found under the
 * method's name in a swappable persistent map, passing the instance first and then the Java
 * arguments. decode and encode have no inherited fallback, unlike the other overrides. A map
 * holding both "decode" and "encode" must therefore be installed through __initClojureFnMappings,
 * and optionally extended with __updateClojureFnMappings, before the coder handles any element.
 * Every other override drops back to the CustomCoder behaviour when its key is absent. Results are
 * cast to the Java return type, with Number or Boolean expected where a primitive is returned.
 */
package datasplash.core.proxy$com.google.cloud.dataflow.sdk.coders;

import clojure.lang.IProxy;

import com.google.cloud.dataflow.sdk.coders.CustomCoder;

public class CustomCoder$ff19274a extends CustomCoder implements IProxy {

    public CustomCoder$ff19274a() {
        super();
    }

    /**
     * Read on every call; volatile so a map installed or extended on one thread is visible to
     * calls on another.
     */
    private volatile clojure.lang.IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(clojure.lang.IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(clojure.lang.IPersistentMap m) {
        // Requires an earlier __initClojureFnMappings, because cons is called on the current map;
        // for a key present in both maps, m's function wins.
        __clojureFnMap = (clojure.lang.IPersistentMap) __clojureFnMap.cons(m);
    }

    public clojure.lang.IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public java.lang.Object decode(java.io.InputStream inStream,
            com.google.cloud.dataflow.sdk.coders.Coder.Context context) {
        Object v = clojure.lang.RT.get(__clojureFnMap, "decode");
        if (v != null)
            return ((clojure.lang.IFn) v).invoke(this, inStream, context);
        else
            throw new UnsupportedOperationException("decode");
    }

    public void encode(java.lang.Object value, java.io.OutputStream outStream,
            com.google.cloud.dataflow.sdk.coders.Coder.Context context) {
        Object v = clojure.lang.RT.get(__clojureFnMap, "encode");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this, value, outStream, context);
        else
            throw new UnsupportedOperationException("encode");
    }

    public void registerByteSizeObserver(
            java.lang.Object value,
            com.google.cloud.dataflow.sdk.util.common.ElementByteSizeObserver observer,
            com.google.cloud.dataflow.sdk.coders.Coder.Context context)
            throws java.lang.Exception {
        Object v = clojure.lang.RT.get(__clojureFnMap,
                "registerByteSizeObserver");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this, value, observer, context);
        else
            super.registerByteSizeObserver(value, observer, context);
    }

    public boolean equals(java.lang.Object other) {
        Object v = clojure.lang.RT.get(__clojureFnMap, "equals");
        if (v != null)
            return ((java.lang.Boolean) ((clojure.lang.IFn) v).invoke(this, other))
                    .booleanValue();
        else
            return super.equals(other);
    }

    public java.util.List getCoderArguments() {
        // getCoderArguments and getComponents use separate keys, so overriding one does not change
        // what the other returns.
        Object v = clojure.lang.RT.get(__clojureFnMap, "getCoderArguments");
        if (v != null)
            return (java.util.List) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.getCoderArguments();
    }

    public int hashCode() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "hashCode");
        if (v != null)
            return ((java.lang.Number) ((clojure.lang.IFn) v).invoke(this))
                    .intValue();
        else
            return super.hashCode();
    }

    public void verifyDeterministic(java.lang.String message,
            com.google.cloud.dataflow.sdk.coders.Coder[] coders)
            throws com.google.cloud.dataflow.sdk.coders.Coder.NonDeterministicException {
        // The three verifyDeterministic overloads share this key, so the function receives (this),
        // or (this, message, coders) with coders either an array or an Iterable, and must tell
        // these apart itself.
        Object v = clojure.lang.RT.get(__clojureFnMap, "verifyDeterministic");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this, message, coders);
        else
            super.verifyDeterministic(message, coders);
    }

    public boolean isRegisterByteSizeObserverCheap(
            java.lang.Object value,
            com.google.cloud.dataflow.sdk.coders.Coder.Context context) {
        Object v = clojure.lang.RT.get(__clojureFnMap,
                "isRegisterByteSizeObserverCheap");
        if (v != null)
            return ((java.lang.Boolean) ((clojure.lang.IFn) v).invoke(this,
                    value, context)).booleanValue();
        else
            return super.isRegisterByteSizeObserverCheap(value, context);
    }

    public java.lang.Object structuralValue(java.lang.Object value)
            throws java.lang.Exception {
        Object v = clojure.lang.RT.get(__clojureFnMap, "structuralValue");
        if (v != null)
            return ((clojure.lang.IFn) v).invoke(this, value);
        else
            return super.structuralValue(value);
    }

    public boolean consistentWithEquals() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "consistentWithEquals");
        if (v != null)
            return ((java.lang.Boolean) ((clojure.lang.IFn) v).invoke(this))
                    .booleanValue();
        else
            return super.consistentWithEquals();
    }

    public void verifyDeterministic(java.lang.String message,
            java.lang.Iterable coders)
            throws com.google.cloud.dataflow.sdk.coders.Coder.NonDeterministicException {
        Object v = clojure.lang.RT.get(__clojureFnMap, "verifyDeterministic");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this, message, coders);
        else
            super.verifyDeterministic(message, coders);
    }

    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        Object v = clojure.lang.RT.get(__clojureFnMap, "clone");
        if (v != null)
            return ((clojure.lang.IFn) v).invoke(this);
        else
            return super.clone();
    }

    public java.lang.String getEncodingId() {
        // getEncodingId and getAllowedEncodings also use separate keys; a function for one leaves
        // the other on its inherited value.
        Object v = clojure.lang.RT.get(__clojureFnMap, "getEncodingId");
        if (v != null)
            return (java.lang.String) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.getEncodingId();
    }

    public java.util.List getComponents() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "getComponents");
        if (v != null)
            return (java.util.List) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.getComponents();
    }

    public java.lang.String toString() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "toString");
        if (v != null)
            return (java.lang.String) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.toString();
    }

    public com.google.cloud.dataflow.sdk.util.CloudObject asCloudObject() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "asCloudObject");
        if (v != null)
            return (com.google.cloud.dataflow.sdk.util.CloudObject) ((clojure.lang.IFn) v)
                    .invoke(this);
        else
            return super.asCloudObject();
    }

    public long getEncodedElementByteSize(
            java.lang.Object value,
            com.google.cloud.dataflow.sdk.coders.Coder.Context context)
            throws java.lang.Exception {
        Object v = clojure.lang.RT.get(__clojureFnMap,
                "getEncodedElementByteSize");
        if (v != null)
            return ((java.lang.Number) ((clojure.lang.IFn) v).invoke(this,
                    value, context)).longValue();
        else
            return super.getEncodedElementByteSize(value, context);
    }

    public java.util.Collection getAllowedEncodings() {
        Object v = clojure.lang.RT.get(__clojureFnMap, "getAllowedEncodings");
        if (v != null)
            return (java.util.Collection) ((clojure.lang.IFn) v).invoke(this);
        else
            return super.getAllowedEncodings();
    }

    public void verifyDeterministic()
            throws com.google.cloud.dataflow.sdk.coders.Coder.NonDeterministicException {
        Object v = clojure.lang.RT.get(__clojureFnMap, "verifyDeterministic");
        if (v != null)
            ((clojure.lang.IFn) v).invoke(this);
        else
            super.verifyDeterministic();
    }
}
